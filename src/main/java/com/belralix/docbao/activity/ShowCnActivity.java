/*
 * Shows one news article inside a WebView. onCreate reads the link, title and time extras and
 * starts the tintuc24h AsyncTask, which downloads the page with Jsoup on a background thread. The
 * task keeps only the first div.journal-content-article block and puts a stylesheet link, an
 * escaped title heading and the time line in front of it. onPostExecute renders that HTML, or
 * loads the original URL when extraction added almost nothing, and then has QuangCao schedule a
 * banner ad load ten seconds later. The fields url, tieude, thoigian and noiDungSize are shared by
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
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;

public class ShowCnActivity extends AppCompatActivity {
    private WebView webv;
    /**
     * Holds only the latest tintuc24h; a reload overwrites it, so onDestroy cancels that latest
     * run.
     */
    private tintuc24h task;

    private String tieude,url,thoigian;
    /**
     * Length of the header HTML alone, written by the task before the article body is appended;
     * onPostExecute measures the added body against it.
     */
    private int noiDungSize=0;

    /**
     * Pending ad countdown, kept so a new schedule or onDestroy can cancel it before its onFinish
     * touches the views.
     */
    private CountDownTimer adTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cn);

        // The Mobile Ads SDK is initialised before QuangCao can request a banner.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        webv=(WebView)findViewById(R.id.webV);
        // Configured before any load, so JavaScript and the tel: handling apply both to the
        // rendered extract and to the fallback URL.
        WebViewInit();

        Intent in=getIntent();
        url=in.getStringExtra("link");
        tieude=in.getStringExtra("tieu");
        // A missing extra still produces a string here, because concatenating null gives the
        // prefix followed by "null".
        thoigian="Lúc "+in.getStringExtra("thoigian");

        try {
            task = new tintuc24h();
            task.execute();
        }catch (Exception e){e.printStackTrace();}

        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle(getString(R.string.title_activity_cn));
    }

    /**
     * Enables JavaScript and DOM storage and installs a client that sends tel: links to the dialer
     * with ACTION_DIAL. It returns true for those links so the WebView does not navigate, and
     * false for every other URL so it loads in place.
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


    /**
     * Cancels the ad timer first so its onFinish cannot run against a destroyed layout.
     */
    @Override
    protected void onDestroy() {

        if (adTimer!=null){
            adTimer.cancel();
        }

        webv.stopLoading();
        if (task != null) {
            task.cancel(true);
            // The dialog is closed here because a cancelled AsyncTask calls onCancelled instead of
            // onPostExecute, which would otherwise dismiss it.
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        webv.onPause();
        // pauseTimers is process-wide for all WebViews, so onResume must call resumeTimers to
        // restore them.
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
                // Starts a fresh task, because an AsyncTask instance can execute only once.
                task = new tintuc24h();
                task.execute();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each run owns its own noidung buffer and progress dialog; the dialog is shown in
     * onPreExecute and dismissed in onPostExecute.
     */
    public class tintuc24h extends AsyncTask<Void,Void,Void> {
        /**
         * Starts empty, so if the download fails before the header is built, the length is 0. With
         * noiDungSize still 0, 0 > 20 is false and the original URL is loaded.
         */
        String noidung="";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowCnActivity.this);
            // Set progress dialog message
            dialog.setMessage("loading...");
            // Show progress dialog
            try {
                // Showing the dialog can throw if the activity window is already gone; the error
                // is only printed and the fetch continues.
                dialog.show();
            }catch (Exception e){e.printStackTrace();}

            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try{

                Document document= Jsoup.connect(url)
                        .get();

                // The stylesheet comes from the app's assets. Title and time are escaped so that
                // markup characters in them display as text, and String.valueOf turns a null into
                // "null".
                noidung="<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/xgame9x.css\" media=\"all,handheld\"/>" +
                        "<h1>"+Entities.escape(String.valueOf(tieude))+"</h1>"+Entities.escape(String.valueOf(thoigian))+"<hr>";

                noiDungSize=noidung.length();

                // Blanks the inline style attribute on every img element so the asset stylesheet
                // controls image layout.
                document.select("img").select("img").attr("style","");

                Elements enoidung=null;

                enoidung=document.select("div.journal-content-article");
                // get(0) throws when no block matches. The outer catch swallows it, leaving
                // noidung as the header only.
                noidung=noidung+"\n\n"+enoidung.get(0).html();


            }catch (Exception e){e.printStackTrace();}

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            dialog.dismiss();
            // Requires more than 20 characters beyond the header, counting the two newlines. With
            // a 300-character header, noidung must exceed 320 characters or the original URL is
            // loaded instead.
            if (noidung.length()>noiDungSize+20) {
                // The base URL is null, so relative links and image paths in the extract are not
                // resolved against the article's site.
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
            }else {
                webv.loadUrl(url);
            }
            // Runs after every load, including reloads; QuangCao drops any earlier pending
            // countdown.
            QuangCao();

            super.onPostExecute(v);
        }
    }

    /**
     * Restarts a 10-second CountDownTimer whose one-second ticks do nothing. onFinish requests a
     * banner into R.id.adView, and any exception, such as a missing view, is printed and ignored.
     * Repeated calls therefore give one request ten seconds after the last call.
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
