/*
 * Renders one article whose content arrives entirely through intent extras. onCreate stores the
 * link, title, time, image and HTML content, and the tintuc24h task builds a page from an escaped
 * header, the image, and the content cleaned with Jsoup's relaxed whitelist. The task makes no
 * network request; the WebView only goes online when the fallback or the menu loads the URL.
 * onPostExecute parses the built HTML and renders it only when its visible text is long enough;
 * otherwise it loads the live page.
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
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belralix.docbao.R;
import com.belralix.docbao.share.ShareData;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

/**
 * Shows one TechRadar article. The header, the image and the HTML body come from intent extras,
 * and the page falls back to the live URL when the body text is too short.
 */
public class ShowTechRadarActivity extends AppCompatActivity {
    private WebView webv;
    private tintuc24h task;
    private String url,tieude,content,thoigian,img;
    private int noiDungSize=0;

    /**
     * A non-null extra comes back HTML-escaped; a null one stays null and becomes the text null
     * once concatenated.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tech_radar);
        // Everything up to execute sits in one try, so a failure here skips the task, but the
        // action bar is still titled.
        try {
            // init web view
            webv = (WebView) findViewById(R.id.webV);
            WebViewInit();
            Intent i = getIntent();
            url = i.getStringExtra("link");
            tieude = i.getStringExtra("tieu");
            thoigian= i.getStringExtra("thoigian");
            img = i.getStringExtra("img");
            // The body comes in as HTML through the intent rather than being fetched, so the task
            // does no network work.
            content = i.getStringExtra("content");
            // The extras must be stored before execute, since the task's callbacks read them from
            // the fields.
            task = new tintuc24h();
            task.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle("TechRadar");
    }

    public void WebViewInit() {
        // init web view
        WebSettings s = webv.getSettings();
        // JavaScript and DOM storage apply both to the built HTML and to the live page loaded on
        // fallback.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        webv.setWebChromeClient(new WebChromeClient());
        webv.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the task, and the dialog is dismissed here because a cancelled
        // AsyncTask never reaches onPostExecute.
        webv.stopLoading();
        if (task != null) {
            task.cancel(true);
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    public void onPause(){
        webv.onPause();
        webv.pauseTimers();
        // Takes transient audio focus with a null listener while paused; onResume and onDestroy
        // release it with the same null listener.
        AudioManager am2= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        am2.requestAudioFocus(null,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Undoes the pauseTimers from onPause; those timers are shared by every WebView in the
        // process.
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
            case R.id.action_reload:
                // Rebuilds the same page from the stored extras; nothing is refetched.
                task = new tintuc24h();
                task.execute();
                break;
            case R.id.action_go:
                // Replaces the built HTML with the live page.
                webv.loadUrl(url);
                break;
            case R.id.action_share:
                ShareData shareData = new ShareData(this);
                shareData.shareLink(url);
                break;
            case R.id.action_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("label", url));
                Toast.makeText(this, "Đã copy link bài viết này.", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds the article HTML off the UI thread. The dialog lives only between onPreExecute and
     * onPostExecute, or until onDestroy when the screen goes first.
     */
    public class tintuc24h extends AsyncTask<Void, Void, Void> {
        /**
         * Stays empty if building the header throws, which sends onPostExecute to the live URL.
         */
        String noidung = "";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            // Unlike the task in ShowNgoiSaoActivity, show() is called without a try here.
            dialog = new ProgressDialog(ShowTechRadarActivity.this);
            dialog.setMessage("loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                    // Header markup with the item's image. Its raw length, tags included,
                    // becomes the baseline for the fallback check.
                    noidung = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/bongda.css\" media=\"all,handheld\"/><h1>"+htmlText(tieude)+"</h1>"+htmlText(thoigian)+"<hr>"
                        + "<img src='"+htmlText(img)+"' width='100%'/>";
                    noiDungSize = noidung.length();
                    // The relaxed whitelist keeps basic formatting, links and images and strips
                    // scripts and other tags. A null content appends the text null.
                    noidung = noidung+ (content == null ? null : Jsoup.clean(content, Whitelist.relaxed()));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Compares the visible text of the whole page, header text included, with the header's
            // raw markup length plus 200. With 250 characters of header markup, the text must
            // exceed 450 characters, or the live URL loads.
            org.jsoup.nodes.Document doc = Jsoup.parse(noidung);
            if (doc.text().length() > (noiDungSize+200))
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
            else
                webv.loadUrl(url);

            // The dialog is dismissed only after the WebView has been given its content.
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

}
