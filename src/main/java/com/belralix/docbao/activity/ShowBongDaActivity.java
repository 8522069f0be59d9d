/*
 * Shows one football article by downloading its source page, stripping related-article blocks and
 * fixed image sizes, and rendering the main content div beneath an escaped title and time.
 * onCreate reads the link, title and time extras and starts a tintuc24h task. The task fetches and
 * trims the page in the background, then decides on the UI thread whether the extract is long
 * enough to show or whether to load the full page. The menu can rerun the task, open, share or
 * copy the link. The pause, resume and destroy handlers manage the WebView, its timers and audio
 * focus.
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

import com.belralix.docbao.R;
import com.belralix.docbao.share.ShareData;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class ShowBongDaActivity extends AppCompatActivity {
    private WebView webv;
    private tintuc24h task;
    private String url,tieude,thoigian;
    private CountDownTimer countDownTimer;
    private int noiDungSize=0;

    /**
     * Escapes &, <, >, quotes so that title and time render as text. Null stays null and is later
     * concatenated as the word null.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_bong_da);
        try {
            // init web view
            webv = (WebView) findViewById(R.id.webV);
            WebViewInit();
            Intent i = getIntent();
            url = i.getStringExtra("link");
            tieude = i.getStringExtra("tieu");
            thoigian = i.getStringExtra("thoigian");
            task = new tintuc24h();
            task.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle("Bóng đá");
    }





    /**
     * JavaScript and DOM storage apply to everything this WebView shows, including the full source
     * page loaded on fallback.
     */
    public void WebViewInit() {
        // init web view
        WebSettings s = webv.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        webv.setWebChromeClient(new WebChromeClient());
        webv.setWebViewClient(new WebViewClient() {
            // Only tel: links leave the WebView, opening the dialer without placing a call.
            // Returning false for all other links keeps navigation inside the WebView.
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
        if(countDownTimer != null)
            countDownTimer.cancel();
        webv.stopLoading();
        // A cancelled AsyncTask never runs onPostExecute, so its dialog has to be dismissed here.
        // Only the task currently held in the field is cancelled.
        if (task != null) {
            task.cancel(true);
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    public void onPause(){
        // Pauses this WebView and the JavaScript timers of all WebViews, then takes transient
        // audio focus with no listener so other players are asked to pause.
        webv.onPause();
        webv.pauseTimers();
        AudioManager am2= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        am2.requestAudioFocus(null,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Undoes onPause: restarts the WebView and timers and gives back the transient audio
        // focus.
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
                // Reload needs a new instance because an AsyncTask executes only once.
                task = new tintuc24h();
                task.execute();
                break;
            case R.id.action_go:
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
     * Scrapes the article in the background. The progress dialog is shown in onPreExecute and
     * dismissed in onPostExecute, or by onDestroy if the screen closes first.
     */
    public class tintuc24h extends AsyncTask<Void, Void, Void> {
        /**
         * Stays empty when the download itself fails, which makes onPostExecute load the source
         * link.
         */
        String noidung = "";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowBongDaActivity.this);
            dialog.setMessage("loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Blocking network fetch; a failure jumps straight to the catch and leaves noidung
                // unset.
                org.jsoup.nodes.Document doc = Jsoup.connect(url).get();
                    noidung = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/bongda.css\" media=\"all,handheld\"/><h1>"+htmlText(tieude)+"</h1>"+htmlText(thoigian)+"<hr>";
                    noiDungSize = noidung.length();

                // Removes both related-article box variants before the content div is copied.
                org.jsoup.select.Elements temp = doc.select("div.new_relation_top");
                for(org.jsoup.nodes.Element note : temp)
                    note.remove();
                temp = doc.select("div.new_relation_top2");
                for(org.jsoup.nodes.Element note : temp)
                    note.remove();

                // Setting width and height to empty values keeps fixed pixel sizes from surviving
                // the relaxed whitelist, which allows both attributes on img.
                doc.select("img").attr("width", "");
                doc.select("img").attr("height", "");

                // sao chep the div
                org.jsoup.select.Elements something = doc.select("div.exp_content");
                // Takes only the first div.exp_content. If none exists, get(0) throws, and noidung
                // keeps just the prefix, so the size check fails and the source link loads.
                noidung = noidung + "\n\n" + Jsoup.clean(something.get(0).html(), Whitelist.relaxed());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            org.jsoup.nodes.Document doc = Jsoup.parse(noidung);
            // Visible text of the page, title and time included, must exceed the prefix's raw
            // length plus 200. A 180-character prefix means more than 380 characters of text.
            if (doc.text().length() > (noiDungSize+200))
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
            else
                webv.loadUrl(url);

            // ngưng
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

}
