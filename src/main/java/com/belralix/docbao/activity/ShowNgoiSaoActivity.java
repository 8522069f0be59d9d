/*
 * Displays one article that it scrapes from its page. onCreate stores the link, title and time
 * extras and starts a tintuc24h task. In the background, the task downloads the page with Jsoup
 * and builds an HTML string: a styled header, then the first .fck_detail block. onPostExecute
 * renders that string in the WebView. When the string is barely longer than the header, it loads
 * the live URL instead. Either way it then schedules the delayed banner through QuangCao. The
 * task, the timer and the WebView are shared fields that onDestroy tears down, and the options
 * menu can reopen the URL, share or copy it, or run a fresh task.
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

/**
 * Shows one Ngôi sao article from the "link" extra as trimmed HTML, or the live page when no
 * article body could be pulled out.
 */
public class ShowNgoiSaoActivity extends AppCompatActivity {
    private WebView webv;
    /**
     * Holds the most recently started task; onDestroy cancels and dismisses only this one.
     */
    private tintuc24h task;

    private String tieude,url,thoigian;
    /**
     * Length of the header markup alone, set in doInBackground; onPostExecute compares the
     * finished noidung against it to tell whether a body was appended.
     */
    private int noiDungSize=0;

    /**
     * Banner delay timer, replaced each time QuangCao runs and cancelled in onDestroy.
     */
    private CountDownTimer adTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ngoi_sao);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        webv=(WebView)findViewById(R.id.webV);
        WebViewInit();

        Intent in=getIntent();
        url=in.getStringExtra("link");
        tieude=in.getStringExtra("tieu");
        // Stored already prefixed, so the task escapes and shows the whole phrase under the title.
        thoigian="Lúc "+in.getStringExtra("thoigian");

        // The task's callbacks read url, tieude and thoigian, so the extras must be stored before
        // execute is called.
        try {
            task = new tintuc24h();
            task.execute();
        }catch (Exception e){e.printStackTrace();}

        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle("Ngôi sao");
    }

    public void WebViewInit(){
        WebSettings settings = webv.getSettings();
        // JavaScript and DOM storage apply both to the built HTML and to the live page loaded on
        // fallback or from the menu.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webv.setWebChromeClient(new WebChromeClient());
        // tel: links go to the dialer; every other link stays inside this WebView.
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

        // adTimer stays null until the first task finishes.
        if (adTimer!=null){
            adTimer.cancel();
        }

        // cancel(true) interrupts the background thread during a blocking fetch, and the dialog is
        // dismissed here because a cancelled AsyncTask never reaches onPostExecute.
        webv.stopLoading();
        if (task != null) {
            task.cancel(true);
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        webv.onPause();
        webv.pauseTimers();

        // Takes transient audio focus with a null listener while paused; onResume and onDestroy
        // release it with the same null listener.
        AudioManager aManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        aManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }
    @Override
    protected void onResume() {
        // resumeTimers undoes pauseTimers from onPause; those timers are shared by every WebView
        // in the process, not just this one.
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
                // Replaces the extracted HTML with the live page.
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
                // Starts a new task that rebuilds the HTML and, when it finishes, restarts the ad
                // timer through QuangCao.
                task = new tintuc24h();
                task.execute();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the article off the UI thread. noidung stays empty if the fetch throws before the
     * header is built, and stays at the header alone if no body block is found.
     */
    public class tintuc24h extends AsyncTask<Void,Void,Void> {
        String noidung="";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowNgoiSaoActivity.this);
            dialog.setMessage("loading...");
            // A failure to show the dialog is only logged, and the task still runs.
            try {
                dialog.show();
            }catch (Exception e){e.printStackTrace();}

            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try{

                // Blocking network fetch; any failure lands in the catch below and leaves noidung
                // as it was.
                Document document= Jsoup.connect(url)
                        .get();

                // Header: the bundled stylesheet, the escaped title in an h1, the escaped time
                // line and a rule. String.valueOf turns a null title into the text null before
                // escaping.
                noidung="<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/xgame9x.css\" media=\"all,handheld\"/>" +
                        "<h1>"+Entities.escape(String.valueOf(tieude))+"</h1>"+Entities.escape(String.valueOf(thoigian))+"<hr>";

                // Recorded before the body is appended, so it measures the header alone.
                noiDungSize=noidung.length();

                // Empties the style attribute on every image, dropping any inline styling before
                // the HTML is copied out.
                document.select("img").attr("style","");

                // The article body sits in the fck_detail block, as on the other VnExpress sites.
                // get(0) throws when it is absent, which leaves the header only.
                Elements enoidung=document.select(".fck_detail");
                // Only the first match is used, and two newlines separate it from the header.
                noidung=noidung+"\n\n"+enoidung.get(0).html();


            }catch (Exception e){e.printStackTrace();}

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            dialog.dismiss();
            // A body counts only when it adds more than 20 characters. With a 150-character
            // header, noiDungSize is 150, so noidung must exceed 170 or the live URL loads. A
            // failed first fetch leaves 0 against 20 and also falls back.
            if (noidung.length()>noiDungSize+20) {
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
            }else {
                webv.loadUrl(url);
            }
            // Runs after either branch, so each finished task restarts the banner delay.
            QuangCao();

            super.onPostExecute(v);
        }
    }

    /**
     * The earlier timer is cancelled first, so repeated reloads leave only one pending banner
     * request.
     */
    public void QuangCao(){
        // Requests the banner once, 10 s after content is shown; the ticks do nothing.
        if (adTimer != null) adTimer.cancel();
        adTimer=new CountDownTimer(10000,1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                try {
                    // Any exception from the view lookup or the ad request is only logged.
                    AdView adView=(AdView)findViewById(R.id.adView);
                    adView.loadAd(new AdRequest.Builder().build());
                }catch (Exception e){e.printStackTrace();}

            }
        }.start();
    }

}
