/*
 * Shows one financial-news article by downloading its source page, removing preview-mode blocks
 * and rendering the main content below an escaped title, time and lead image from the intent.
 * onCreate reads the link, title, time and image extras and starts a tintuc24h task. The task
 * downloads and trims in the background. On the UI thread it renders the built HTML when content
 * was appended, or loads the source link otherwise. Menu items reload, open, share or copy the
 * link. Lifecycle handlers keep the WebView, its timers and audio focus in step with the screen.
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
import android.util.Log;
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

public class ShowCafefActivity extends AppCompatActivity {
    private WebView webv;
    private tintuc24h task;
    private String url,tieude,thoigian,img;
    private int noiDungSize=0;

    /**
     * Escapes HTML-special characters, single quotes included, which protects the single-quoted
     * image src. Null passes through and concatenates as the word null.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cafef);
        try {
            // init web view
            webv = (WebView) findViewById(R.id.webV);
            WebViewInit();
            Intent i = getIntent();
            url = i.getStringExtra("link");
            tieude = i.getStringExtra("tieu");
            thoigian= i.getStringExtra("thoigian");
            img = i.getStringExtra("img");
            task = new tintuc24h();
            task.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle("Cafef");
    }

    /**
     * JavaScript and DOM storage are enabled for the extract and for the full page loaded on
     * fallback.
     */
    public void WebViewInit() {
        // init web view
        WebSettings s = webv.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        webv.setWebChromeClient(new WebChromeClient());
        webv.setWebViewClient(new WebViewClient() {
            // tel: links go to the dialer and are not loaded (true). Every other link returns
            // false and the WebView loads it.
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
        webv.stopLoading();
        // Cancelling prevents onPostExecute from running, so the task's dialog is closed here.
        // Only the task currently in the field is cancelled.
        if (task != null) {
            task.cancel(true);
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }

    @Override
    public void onPause(){
        // pauseTimers stops JavaScript timers in all WebViews of the process. The transient focus
        // request uses no listener and is abandoned in onResume and onDestroy.
        webv.onPause();
        webv.pauseTimers();
        AudioManager am2= (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        am2.requestAudioFocus(null,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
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
            case R.id.action_reload:
                // A fresh task is required since an AsyncTask executes only once.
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
    public class tintuc24h extends AsyncTask<Void, Void, Void> {
        /**
         * Remains empty if the fetch fails, which sends onPostExecute to the source link.
         */
        String noidung = "";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowCafefActivity.this);
            dialog.setMessage("loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Verbose log of the link being fetched.
                Log.v("ok","url="+url);
                // Blocking download; an error here skips to the outer catch with noidung still
                // empty.
                org.jsoup.nodes.Document doc = Jsoup.connect(url).get();
                noidung = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/bongda.css\" media=\"all,handheld\"/><h1>"+htmlText(tieude)+"</h1>"+htmlText(thoigian)+"<hr>"
                            + "<img src='"+htmlText(img)+"'/>";
                    // The baseline includes every character of the prefix, tags and image
                    // included.
                    noiDungSize = noidung.length();

                org.jsoup.select.Elements temp = doc.select("div.VCSortableInPreviewMode");
                for(org.jsoup.nodes.Element note : temp)
                    note.remove();

                // sao chep the div
                try {
                    // Matches a div carrying both classes ovh and detail_content. If none exists,
                    // get(0) throws and the element with id mainContent is tried instead. If that
                    // is missing too, the exception reaches the outer catch and only the prefix
                    // remains.
                    org.jsoup.select.Elements something = doc.select("div.ovh.detail_content");
                    noidung = noidung + "\n\n" + Jsoup.clean(something.get(0).html(), Whitelist.relaxed());
                }catch (Exception e){
                    org.jsoup.select.Elements something = doc.select("#mainContent");
                    noidung = noidung + "\n\n" + Jsoup.clean(something.get(0).html(), Whitelist.relaxed());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            // The raw string must grow by more than 10 characters beyond the prefix. Two newlines
            // count toward that, so cleaned content of at least 9 characters is rendered and
            // anything shorter loads the source link.
            if (noidung.length() > (noiDungSize+10))
                webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
            else
                webv.loadUrl(url);

            // ngưng
            dialog.dismiss();
            super.onPostExecute(aVoid);
        }
    }

}
