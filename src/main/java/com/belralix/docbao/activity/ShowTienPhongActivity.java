/*
 * Downloads one article page with Jsoup and renders a trimmed copy. onCreate stores the link,
 * title and time extras and starts tintuc24h. Its background step builds an escaped header and
 * appends the cleaned HTML of the first #article-body block, or of div.article__body when that is
 * absent. onPostExecute shows the built HTML when it is longer than the header by more than 10
 * characters, and otherwise loads the live URL. The menu reopens, shares or copies the URL or
 * reruns the task, and onDestroy cancels the newest task.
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
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.jsoup.safety.Whitelist;

/**
 * Tiền phong article view: the header, then the cleaned article block scraped from the page.
 */
public class ShowTienPhongActivity extends AppCompatActivity {
    private WebView webv;
    /**
     * Holds the most recently started task; onDestroy cancels and dismisses only this one.
     */
    private tintuc24h task;
    private String url,tieude,thoigian;
    /**
     * Length of the header markup alone, used by onPostExecute as the baseline for its body check.
     */
    private int noiDungSize=0;

    /**
     * Escapes intent extras before they go into the HTML. Null becomes the text "null".
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_tien_phong);
        // A failure before execute skips the task, but the action bar below is still titled.
        try {
            // init web view
            webv = (WebView) findViewById(R.id.webV);
            WebViewInit();
            Intent i = getIntent();
            url = i.getStringExtra("link");
            tieude = i.getStringExtra("tieu");
            thoigian= i.getStringExtra("thoigian");
            // The task's callbacks read url, tieude and thoigian, so the extras must be stored
            // before execute.
            task = new tintuc24h();
            task.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle("Tiền phong");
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
        // cancel(true) interrupts a blocking fetch, and the dialog is dismissed here because a
        // cancelled AsyncTask never reaches onPostExecute.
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
                // Starts a fresh fetch and rebuild of the page.
                task = new tintuc24h();
                task.execute();
                break;
            case R.id.action_go:
                // Replaces the extracted HTML with the live page.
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
     * Background scrape of the article. The progress dialog stays up from onPreExecute until
     * onPostExecute, or until onDestroy when the screen goes first.
     */
    public class tintuc24h extends AsyncTask<Void, Void, Void> {
        /**
         * Stays empty when the fetch throws, since the header is only built after a successful
         * download.
         */
        String noidung = "";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowTienPhongActivity.this);
            dialog.setMessage("loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                    // Blocking network fetch; any failure skips straight to the outer catch.
                    Document doc = Jsoup.connect(url).get();
                    noidung = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/bongda.css\" media=\"all,handheld\"/><h1>"+htmlText(tieude)+"</h1>"+htmlText(thoigian)+"<hr>";
                    // Recorded before any body is appended, so it measures the header alone.
                    noiDungSize = noidung.length();

                    // sao chep the div
                    try {
                        // #article-body is tried first. get(0) throws when it is missing, which
                        // switches to div.article__body.
                        Elements something = doc.select("#article-body");
                        // The relaxed whitelist keeps basic formatting, links and images and
                        // strips scripts and other tags before the block is shown.
                        noidung = noidung + "\n\n" + Jsoup.clean(something.get(0).html(), Whitelist.relaxed());
                    }catch (Exception e){
                        // If div.article__body is also missing, this throws into the outer
                        // catch and only the header remains.
                        Elements something = doc.select("div.article__body");
                        noidung = noidung + "\n\n" + Jsoup.clean(something.get(0).html(), Whitelist.relaxed());
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // Anything more than 10 characters of HTML beyond the header counts as a body.
            if (noidung.length() > (noiDungSize + 10))
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
            else
                webv.loadUrl(url);

            // The dialog is dismissed only after the WebView has been given its content.
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

}
