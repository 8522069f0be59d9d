/*
 * Shows one news article inside a WebView. onCreate reads the link, title and time extras and
 * starts the tintuc24h AsyncTask. The task downloads the page with Jsoup and removes every
 * #icon_mang_mxh and div.evtBox element. It then copies the first #div_news_content block after a
 * header made of a stylesheet link, the escaped title and the time. onPostExecute renders that
 * HTML, or falls back to the original URL when little was added, and then QuangCao schedules a
 * banner request ten seconds later. The fields url, tieude, thoigian and noiDungSize are shared by
 * the UI thread and the task.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.belralix.docbao.R;
import com.belralix.docbao.share.ShareData;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;

public class ShowEvaActivity extends AppCompatActivity {
    private WebView webv;
    /**
     * Only the latest run is kept; reload overwrites it, and onDestroy cancels that one.
     */
    private tintuc24h task;

    private String tieude,url,thoigian;
    /**
     * Header-only length, compared in onPostExecute to see whether article HTML was appended.
     */
    private int noiDungSize=0;

    /**
     * Pending ad countdown, cancelled before rescheduling and in onDestroy.
     */
    private CountDownTimer adTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_eva);
        // The Mobile Ads SDK is initialised before any banner request from QuangCao.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // If view lookup, setup or task start throws, the error is printed and no fetch runs, but
        // the action bar title below is still set.
        try{
            webv=(WebView)findViewById(R.id.webV);
            WebViewInit();

            Intent in=getIntent();

            url=in.getStringExtra("link");
            tieude=in.getStringExtra("tieu");
            thoigian=in.getStringExtra("thoigian");

            task = new tintuc24h();
            task.execute();

        }catch (Exception e){e.printStackTrace();}

        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle("Eva");
    }
    /**
     * Turns on JavaScript and DOM storage and installs a client that routes tel: links to the
     * dialer with ACTION_DIAL. It returns true for those links so the WebView does not follow
     * them, and false for all other URLs so they load in place.
     */
    public void WebViewInit(){
        WebSettings settings = webv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webv.setWebChromeClient(new WebChromeClient());
        webv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String address) {
                if (address.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(address));
                    startActivity(intent);
                    return true;
                }else {
                    return false;
                }
            }
        });

    }
    @Override
    protected void onDestroy() {
        // Stopping the countdown first keeps its onFinish from touching views after destruction.
        if (adTimer!=null){
            adTimer.cancel();
        }

        webv.stopLoading();
        if (task != null) {
            task.cancel(true);
            // A cancelled AsyncTask skips onPostExecute, so its dialog is dismissed here.
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }
    @Override
    public void onPause() {
        webv.onPause();
        // pauseTimers is global to all WebViews in the process, so onResume must call
        // resumeTimers.
        webv.pauseTimers();

        AudioManager aManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        aManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }
    @Override
    protected void onResume() {
        webv.onResume();
        webv.resumeTimers();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);

        super.onResume();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show24, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            case R.id.action_go:
                // Replaces the extracted view with the live page.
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
                // A new instance is needed because each AsyncTask can execute only once.
                task = new tintuc24h();
                task.execute();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each run owns its noidung buffer and progress dialog; the dialog is shown in onPreExecute
     * and closed in onPostExecute.
     */
    public class tintuc24h extends AsyncTask<Void,Void,Void> {
        /**
         * Starts empty, so a failed download leaves 0 characters, which can never exceed
         * noiDungSize + 20, and the original URL loads.
         */
        String noidung="";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowEvaActivity.this);

            dialog.setMessage("loading...");

            dialog.show();
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try{

                Document document= Jsoup.connect(url)
                        .get();

                // Escaping makes markup characters in the title and time display as text;
                // String.valueOf writes a null extra as "null".
                noidung="<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/xgame9x.css\" media=\"all,handheld\"/>" +
                        "<h1>"+Entities.escape(String.valueOf(tieude))+"</h1>"+Entities.escape(String.valueOf(thoigian))+"<hr>";

                noiDungSize=noidung.length();
                // These elements are detached from the parsed document before the content block is
                // serialised, so they are missing from the copied HTML even when they sit inside
                // it.
                Elements dem=document.select("#icon_mang_mxh");
                for (Element e:dem){
                    e.remove();
                }
                dem=document.select("div.evtBox");
                for (Element e:dem){
                    e.remove();
                }

                Elements enoidung=document.select("#div_news_content");
                // get(0) throws when #div_news_content is absent. The outer catch swallows this
                // and noidung stays the header only.
                noidung=noidung+"\n\n"+enoidung.get(0).html();
            }catch (Exception e){e.printStackTrace();}

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            dialog.dismiss();
            // The body must add more than 20 characters, counting the leading newlines: a
            // 280-character header needs noidung above 300.
            if (noidung.length()>noiDungSize+20){
                // With a null base URL, relative paths in the extract are not resolved against the
                // article's site.
                webv.loadDataWithBaseURL(null,noidung,"text/html","utf-8",null);
            }else {
                webv.loadUrl(url);
            }
            // Runs after every load, including reloads; QuangCao replaces any countdown still
            // pending.
            QuangCao();
            super.onPostExecute(v);
        }
    }

    /**
     * Restarts a 10-second CountDownTimer whose one-second ticks are ignored. onFinish requests a
     * banner into R.id.adView and prints any exception, such as a missing view. Repeated calls
     * yield one request ten seconds after the last call.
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

}
