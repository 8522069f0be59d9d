/*
 * Displays one article from an Intent link. A tintuc24h task fetches the page with Jsoup, blanks
 * image sizes, extracts the first div.the-article-body through a relaxed sanitizer and loads it
 * into a WebView under a styled title and time header. When nothing is added past the header, the
 * WebView loads the original URL instead. Each finished load starts a ten-second timer that then
 * requests a banner ad, and onDestroy cancels the timer and task.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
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
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ShowZingActivity extends AppCompatActivity {
    private String url;
    private String tieude;
    private String thoigian;
    private WebView webv;
    private tintuc24h task;
    /**
     * Length of the header alone, recorded before the body is appended; onPostExecute treats any
     * growth past it as a found body.
     */
    private int noiDungSize =0;
    private CountDownTimer adTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_zing);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Setup and task start share one try, so a failure here skips starting the task while the
        // action bar title below is still set.
        try {
            webv = (WebView) findViewById(R.id.webV);
            WebViewInit();
            Intent intent = getIntent();
            url = intent.getStringExtra("link");
            tieude = intent.getStringExtra("tieu");
            thoigian = intent.getStringExtra("thoigian");
          task = new tintuc24h();
          task.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle("Zing");
    }


    /**
     * tel: links open the dialer; returning false for all others lets the WebView load them
     * itself.
     */
    public void WebViewInit(){
        WebSettings webSettings = webv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webv.setWebChromeClient(new WebChromeClient());
        webv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlToLoad) {
                if (urlToLoad.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(urlToLoad));
                    startActivity(intent);
                    return true;
                } else {
                    return false;   // Not handled by this handler
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        webv.stopLoading();
        if (task != null) {
            // cancel(true) interrupts the download; onPostExecute is not called for a cancelled
            // task, so the dialog is dismissed here.
            task.cancel(true);
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        webv.onPause();
        webv.pauseTimers();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Transient focus is requested while paused, with no listener; onResume and onDestroy
        // abandon it.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onResume() {
        webv.onResume();
        webv.resumeTimers();
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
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
        int id = item.getItemId();
        switch (id){
            case R.id.action_copy :
                ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Đã copy link bài viết này.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_go  :
                webv.loadUrl(url);
                break;
            case R.id.action_reload :
                // Replaces the task reference with a new run; an earlier run keeps going, and only
                // this one is cancelled in onDestroy.
                task = new tintuc24h();
                task.execute();
                break;
            case R.id.action_share :
                new ShareData(this).shareLink(url);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Background loader whose noidung string is built off the UI thread and read in onPostExecute,
     * which first closes the progress dialog.
     */
    public class tintuc24h extends AsyncTask<Void,Void,Void>
    {
        String noidung = "";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowZingActivity.this);
            dialog.setMessage("loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // Any failure from here on, whether a null link, an I/O error or a missing body
                // element, lands in the catch below with noidung left as it stood.
                Document document = Jsoup.connect(url).get();
                // Full html, head and body opening with the asset stylesheet, then the
                // HTML-escaped title and time; String.valueOf renders a null value as "null".
                noidung = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/xgame9x.css\" media=\"all,handheld\"/></head><body><h1>"+TextUtils.htmlEncode(String.valueOf(tieude))+"</h1>"
                        +TextUtils.htmlEncode(String.valueOf(thoigian))+"<hr>"  ;
                noiDungSize = noidung.length();
                // Sets width and height to empty on every img in the page before extraction, so
                // pixel sizes from the source page do not reach the cleaned body.
                document.select("img").select("img").attr("width", "");
                document.select("img").select("img").attr("height", "");
                Elements noidungtin2 = document.select("div.the-article-body");
                // get(0) throws when no div.the-article-body exists, leaving noidung as just the
                // header.
                noidung += "\n\n"+Jsoup.clean(noidungtin2.get(0).html(), url, Whitelist.relaxed()); // get()chọn dòng đầu tiên
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            // Example: if the connection fails, noidung stays "" and noiDungSize stays 0, so 0 > 0
            // is false and the live URL loads; a header-only result has equal length and falls
            // back the same way.
            if(noidung.length() > (noiDungSize))
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8",null);
            else webv.loadUrl(url);
            QuangCao();
            super.onPostExecute(result);
        }

    }

    /**
     * Cancels any earlier timer so only one ad request is pending. After 10000 ms, with 1000 ms
     * ticks ignored, it loads a new AdRequest into adView and prints any exception.
     */
    public void QuangCao()
    {
        if (adTimer != null) adTimer.cancel();
        adTimer = new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                try {
                    AdView mAdView = (AdView) findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                } catch (Exception e){e.printStackTrace();
                }
            }
        }.start();

    }

}
