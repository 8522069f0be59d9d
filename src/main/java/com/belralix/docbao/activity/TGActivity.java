/*
 * Downloads an exchange-rate XML feed and lists it. myAss runs LayData off the UI thread, which
 * pull-parses Exrate elements into the shared exchangeRates list and stores the DateTime text in
 * dapan. onPostExecute then binds the list to a TGAdapter and shows the date. Network and parse
 * errors are only printed, so the list shows whatever was parsed before the failure.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belralix.docbao.R;
import com.belralix.docbao.adapter.TGAdapter;
import com.belralix.docbao.oop.tg;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TGActivity extends AppCompatActivity {
    /**
     * Filled by LayData on the background thread and handed to the adapter only in onPostExecute,
     * after parsing ends.
     */
    ArrayList<tg> exchangeRates = new ArrayList<tg>();
    ListView lv;
    String _url = "https://www.vietcombank.com.vn/exchangerates/ExrateXML.aspx";
    TGAdapter adapter;
    TextView txtT;
    String dapan;
    myAss task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg);
        getSupportActionBar().hide();
        txtT=(TextView) findViewById(R.id.txtTeo);

        // On every API level above Gingerbread, relaxes the thread policy so no StrictMode check
        // is reported on this thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        lv = (ListView) findViewById(R.id.listView2);
        try {
            task = new myAss();
            task.execute();
        }catch (Exception e){Toast.makeText(this,"Kết nối mạng yếu, vui lòng tải lại trang",Toast.LENGTH_SHORT).show();}
    }

    /**
     * insideItem is set on the ExrateList start tag and cleared on its end tag, so Exrate and
     * DateTime elements are read only when nested inside that list.
     */
    private void LayData() {
        InputStream in = null;
        try {
            URL url = new URL(_url);
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(false);
            XmlPullParser xmlPullParser = factory.newPullParser();
            in = getInputStream(url);
            xmlPullParser.setInput(in, "UTF-8");

            boolean insideItem = false;
            int eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG) {

                    if (xmlPullParser.getName().equalsIgnoreCase("ExrateList")) {
                        insideItem = true;

                    } else if (xmlPullParser.getName().equalsIgnoreCase("Exrate")) {
                        if (insideItem == true)
                            exchangeRates.add(new tg(xmlPullParser.getAttributeValue(0), xmlPullParser.getAttributeValue(1), xmlPullParser.getAttributeValue(2), xmlPullParser.getAttributeValue(3), xmlPullParser.getAttributeValue(4)));
                    } else if (xmlPullParser.getName().equalsIgnoreCase("DateTime")) {
                        if (insideItem == true)
                            dapan = xmlPullParser.nextText();
                    }
                } else if (eventType == XmlPullParser.END_TAG && xmlPullParser.getName().equalsIgnoreCase("ExrateList")) {
                    insideItem = false;
                }

                eventType = xmlPullParser.next(); //LẢY GIÁ TRỊ TIEP THEO
            }
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whether parsing finished or failed.
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null instead of throwing when the connection cannot be opened.
     */
    public InputStream getInputStream(URL url) {
        try {
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Shows the progress dialog before LayData runs in doInBackground and cancels it afterward.
     */
    public class myAss extends AsyncTask<Void, Void, Void> {
        ProgressDialog dia;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dia = new ProgressDialog(TGActivity.this);
            dia.setMessage("Đang tải..");
            dia.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            dia.cancel();
            // Built only after parsing, so the adapter never sees the list while it is being
            // filled.
            adapter = new TGAdapter(TGActivity.this,
                    R.layout.item_tg, exchangeRates);
            lv.setAdapter(adapter);
            // dapan stays null if no DateTime element was found.
            txtT.setText(dapan);
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            LayData();
            return null;
        }}

    @Override
    protected void onDestroy() {
        if (task != null) {
            task.cancel(true);
            // onPostExecute does not run for a cancelled task, so the dialog is dismissed here.
            task.dia.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bao24, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
