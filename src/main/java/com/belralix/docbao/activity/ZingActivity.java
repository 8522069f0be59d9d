/*
 * Downloads the Zing News RSS feed and lists its items as cards. onCreate starts ZingTask, which
 * shows a progress dialog, runs addDataZing off the main thread, then binds the collected items to
 * a CardAdapter. addDataZing pull-parses the feed into five parallel lists, one for each tag, and
 * then zips them by index into TinTuc24H objects in al, turning each date into a relative time.
 * Tapping a card opens ShowZingActivity with that item's link, headline and formatted time.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belralix.docbao.R;
import com.belralix.docbao.adapter.CardAdapter;
import com.belralix.docbao.oop.TinTuc24H;
import com.belralix.docbao.util.TimeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ZingActivity extends AppCompatActivity {

    private CardAdapter adapter;
    private ListView list24h;
    String url = "https://news.zing.vn/rss/tin-moi.rss";
    /**
     * This is filled on the background thread and read on the main thread only after
     * onPostExecute, so the task's ordering is what keeps the two threads apart.
     */
    private ArrayList<TinTuc24H> al = new ArrayList<TinTuc24H>();
    int avatarAdmin = R.drawable.ic_menu_zing;
    String nameAdmin = "Zing News";
    /**
     * These five lists are parallel: index i in each is meant to come from the i-th item, and that
     * holds only when every item has exactly one of each tag.
     */
    ArrayList<String> headlines = new ArrayList();
    ArrayList<String> pubDate = new ArrayList();
    ArrayList<String> links = new ArrayList();
    ArrayList<String> summaryImg = new ArrayList();
    ArrayList<String> mota = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zing);
        list24h = (ListView) findViewById(R.id.list24h);

        // load rss
        new ZingTask().execute();
        // The task runs asynchronously, so the title is set while the feed is still loading.
        getSupportActionBar().setTitle(nameAdmin);
    }


    private class ZingTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog dia;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so the dialog is showing
            // before the network work starts.
            dia = new ProgressDialog(ZingActivity.this);
            dia.setMessage("Đang tải..");
            dia.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Network access and parsing happen here, on a worker thread, which keeps them off the
            // main thread.
            addDataZing();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // This runs on the main thread after doInBackground returns, even when parsing failed,
            // so the adapter may be built over an empty or partial al.
            dia.cancel();
            adapter = new CardAdapter(ZingActivity.this, R.layout.item_card, al, avatarAdmin, nameAdmin);
            list24h.setAdapter(adapter);
            list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    Intent i = new Intent(ZingActivity.this, ShowZingActivity.class);
                    // position indexes al directly, because the adapter was built over that same
                    // list.
                    i.putExtra("link", al.get(position).getLink());
                    i.putExtra("tieu", al.get(position).getHeadLine());
                    i.putExtra("thoigian", al.get(position).getPubDate());
                    startActivity(i);
                    Log.v("vietnam0", "link " + al.get(position).getLink());
                }
            });
            super.onPostExecute(result);
        }

    }

    /**
     * Any exception, including a failed connection, bad XML or a mismatch between the parallel
     * lists, ends up in the outer catch. It prints the stack trace and keeps whatever items were
     * already added to al.
     */
    private void addDataZing() {
        try {
            URL url = new URL(this.url);
            XmlPullParserFactory parserFactory = XmlPullParserFactory
                    .newInstance();
            parserFactory.setNamespaceAware(false);
            XmlPullParser xmlPullParser = parserFactory.newPullParser();
            xmlPullParser.setInput(this.getInputStream(url), "UTF-8");
            // Only tags inside an item are recorded, so the channel's own title, link and
            // description are skipped.
            boolean inEntry = false;
            while (true) {
                // The event type is read again at the top of each pass, after the next() call at
                // the bottom has moved the parser on.
                int phanloai = xmlPullParser.getEventType();
                if (phanloai == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (phanloai == XmlPullParser.START_TAG) {
                    // xac dinh ten
                    String tagname = xmlPullParser.getName();
                    // Tag names are compared ignoring case.
                    if (tagname.equalsIgnoreCase("item")) {
                        inEntry = true;
                    } else if (tagname.equalsIgnoreCase("title")) {
                        if (inEntry)
                            headlines.add(xmlPullParser.nextText());
                    } else if (tagname.equalsIgnoreCase("pubDate")) {
                        if (inEntry)
                            pubDate.add(xmlPullParser.nextText());
                    } else if (tagname.equalsIgnoreCase("enclosure")) {
                        // The image URL is taken by attribute position, index 1, not by name, so
                        // it depends on the order of the attributes in the enclosure tag.
                        if (inEntry)
                            summaryImg.add(xmlPullParser.getAttributeValue(1));
                    } else if (tagname.equalsIgnoreCase("link")) {
                        if (inEntry)
                            links.add(xmlPullParser.nextText());
                    } else if (tagname.equalsIgnoreCase("description")) {
                        if (inEntry)
                            mota.add(xmlPullParser.nextText());
                    }
                } else if (phanloai == XmlPullParser.END_TAG) {
                    // Closing an item resets the flag, so anything between items is ignored until
                    // the next item opens.
                    String phantu = xmlPullParser.getName();
                    if (phantu.equalsIgnoreCase("item")) {
                        inEntry = false;
                    }
                }
                phanloai = xmlPullParser.next();
            }
            // The loop runs over headlines.size() and indexes the other lists with the same i. If
            // one of them is shorter, get throws, and the outer catch ends the loop with the
            // earlier items kept.
            for (int i = 0; i < headlines.size(); i++) {
                TinTuc24H tt24h = new TinTuc24H();
                tt24h.setHeadLine(headlines.get(i));
                tt24h.setMota(mota.get(i));
                tt24h.setLink(links.get(i));
                try {
                    // Expects "date time AM/PM" split by spaces, with the date split by "/" and
                    // the time by ":". For example, "12/3/2018 2:05 PM" gives getTimeAgo(3, 14,
                    // 5), using the second date field, the hour (12 counting as 0) plus 12 for
                    // PM, and the minute.
                    String tach1[] = pubDate.get(i).split(" ");
                    String tach2[] = tach1[0].split("/");
                    String tach3[] = tach1[1].split(":");
                    if (tach1[2].equals("PM")) {
                        tt24h.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(tach2[1]), Integer.parseInt(tach3[0]) % 12 + 12, Integer.parseInt(tach3[1])));
                    } else
                        tt24h.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(tach2[1]), Integer.parseInt(tach3[0]) % 12, Integer.parseInt(tach3[1])));
                } catch (Exception ex) {
                    // Any parse failure, such as fewer than three space-separated fields, a
                    // missing separator or a non-number, gives this fixed text in place of a
                    // computed time.
                    tt24h.setPubDate("1 giờ trước");
                }
                tt24h.setSumaryImg(summaryImg.get(i));
                al.add(tt24h);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On an IOException this returns null instead of throwing, so the failure shows up later when
     * the parser is given a null stream.
     */
    public InputStream getInputStream(URL url) {
        try {
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            return null;
        }
    }
}
