/*
 * Shows one article inside a WebView that keeps its default settings and client. onCreate reads
 * the link, title, time and mota extras and starts the tintuc24h AsyncTask. The task fetches the
 * page with Jsoup and builds a header with a stylesheet link, the escaped title, the time and a
 * bold mota. It then appends the first .content_detail block, or the first div.fck_detail block
 * when the first lookup fails. onPostExecute compares the visible text length against the header
 * markup length, so it renders the extract or loads the original URL, then schedules a banner
 * request ten seconds later. onDestroy cancels both the ad countdown and the running task.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belralix.docbao.R;
import com.belralix.docbao.share.ShareData;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;

public class ShowExActivity extends AppCompatActivity {
    private WebView webv;
    private tintuc24h task;
    /**
     * Written by the background task and replaced on each run.
     */
    private Elements enoidung;
    private String tieude,url,thoigian;
    /**
     * Length of the header markup, including tags, set before any content is appended.
     */
    private int noiDungSize=0;
    private String mota;

    private CountDownTimer adTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ex);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // No WebView settings or client are applied in this activity.
        webv=(WebView)findViewById(R.id.webV);

        Intent in=getIntent();
        url=in.getStringExtra("link");
        // Writes the incoming link to the verbose log under the tag "ok".
        Log.v("ok","link="+url);

        tieude=in.getStringExtra("tieu");
        thoigian=in.getStringExtra("thoigian");
        mota=in.getStringExtra("mota");
        try {
            task = new tintuc24h();
            task.execute();
        }catch (Exception e){e.printStackTrace();}
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show24, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            case R.id.action_go:
                // Loads the live page over the extracted view.
                webv.loadUrl(url);
                break;
            case R.id.action_share:
                new ShareData(this).shareLink(url);
                break;
            case R.id.action_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label",url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this,"Đã copy link bài viết này.",Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_reload:
                // A fresh instance is needed because an AsyncTask runs only once.
                task = new tintuc24h();
                task.execute();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each run owns its noidung buffer and progress dialog; the dialog is shown in onPreExecute
     * and dismissed in onPostExecute.
     */
    public class tintuc24h extends AsyncTask<Void,Void,Void> {
        String noidung="";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowExActivity.this);
            // Set progress dialog message
            dialog.setMessage("loading...");
            // Show progress dialog
            try {
                // Showing the dialog can throw once the activity window is gone; the error is
                // printed and the fetch goes on.
                dialog.show();
            }catch (Exception e){e.printStackTrace();}

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{

                Document document= Jsoup.connect(url)
                        .get();

                // All three extras are escaped so their characters display as text, and
                // String.valueOf renders a missing one as "null".
                noidung="<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/xgame8x.css\" media=\"all,handheld\"/>" +
                        "<h1>"+Entities.escape(String.valueOf(tieude))+"</h1>"+Entities.escape(String.valueOf(thoigian))+"<br/><b>"+Entities.escape(String.valueOf(mota))+"</b>";

                noiDungSize=noidung.length();

                // Fall back to the alternate article container when the first one is missing
                try{
                    enoidung=document.select(".content_detail");
                    noidung=noidung+"\n\n"+enoidung.get(0).html();
                }catch (Exception e){
                    // If this selector also finds nothing, get(0) throws to the outer catch and
                    // noidung keeps only the header.
                    enoidung=document.select("div.fck_detail");
                    noidung=noidung+"\n\n"+enoidung.get(0).html();
                }



            }catch (Exception e){e.printStackTrace();}


            return null;
        }
        @Override
        protected void onPostExecute(Void v) {
            dialog.dismiss();
            // The text length drops all tags, while noiDungSize counts the header's tags too. With
            // a 250-character header whose text is only 60 characters, the article text must add
            // more than 210 characters before the extract is shown.
            if (Jsoup.parse(noidung).text().length()>noiDungSize+20) {
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
            }else {
                webv.loadUrl(url);
            }
            // Schedules an ad after every load; QuangCao cancels any countdown still pending.
            QuangCao();

            super.onPostExecute(v);
        }
    }


    /**
     * Restarts a 10-second CountDownTimer whose one-second ticks do nothing. onFinish requests a
     * banner into R.id.adView and prints any exception. Repeated calls leave only one request, ten
     * seconds after the last call.
     */
    public void QuangCao(){
        if (adTimer != null) adTimer.cancel();
        adTimer=new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                try {
                    AdView adView=(AdView)findViewById(R.id.adView);
                    adView.loadAd(new AdRequest.Builder().build());
                }catch (Exception e){e.printStackTrace();}
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (adTimer!=null){
            adTimer.cancel();
        }
        if (task != null) {
            task.cancel(true);
            // The dialog is dismissed here because a cancelled task never reaches onPostExecute.
            task.dialog.dismiss();
        }
        super.onDestroy();
    }
}
