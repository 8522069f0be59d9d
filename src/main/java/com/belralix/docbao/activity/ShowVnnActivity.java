/*
 * Shows one news article in a WebView. The article link, title and time arrive as Intent extras.
 * The tintuc24h task downloads the page with Jsoup, strips ad blocks, keeps the article body
 * through a relaxed sanitizer and renders it under a styled header. When too little body text is
 * extracted, the WebView loads the original URL instead. After each render a ten-second timer
 * requests a banner ad, and onDestroy cancels the timer, the task and its progress dialog.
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
import android.util.Log;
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
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ShowVnnActivity extends AppCompatActivity {

    private String url;
    private String tieude;
    private String thoigian;
    private WebView webv;
    private tintuc24h task;
    /**
     * Length of the header HTML alone, set by the background task before body text is appended;
     * onPostExecute compares against it to tell whether any article body was found.
     */
    private int noiDungSize=0;
    /**
     * Parsed page held in a field; only the background task reads or writes it.
     */
    private Document document;
    /**
     * Pending ad timer, kept so a reload or onDestroy can cancel it.
     */
    private CountDownTimer adTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_vnn);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        webv = (WebView) findViewById(R.id.webV);
        WebViewInit();
        Intent intent = getIntent();
        url = intent.getStringExtra("link");
        tieude = intent.getStringExtra("tieu");
        // A missing time extra becomes the text "Lúc null" here, since string concatenation
        // renders null as "null".
        thoigian = "Lúc "+ intent.getStringExtra("thoigian");

        try {
            // The task reads url, tieude and thoigian from fields, so it must start after they are
            // assigned above.
            task = new tintuc24h();
            task.execute();
        }catch (Exception e){
            e.printStackTrace();
        }

        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle(getString(R.string.title_activity_vnn));
    }


    /**
     * Enables JavaScript and DOM storage for both the rendered fragment and the fallback live
     * page. tel: links open the dialer with that number, and every other link returns false so the
     * WebView loads it itself.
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
        // Stops any page load before the task is cancelled.
        webv.stopLoading();
        if (task != null) {
            // cancel(true) interrupts the background download; onPostExecute does not run for a
            // cancelled task, so the dialog is dismissed here.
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
        // Requests transient music-stream focus with no listener while the screen is paused;
        // onResume and onDestroy abandon it.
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


    /**
     * Background loader. onPreExecute shows a progress dialog on the UI thread, doInBackground
     * builds the HTML string in noidung off the UI thread, and onPostExecute hides the dialog,
     * chooses what to show and schedules the ad.
     */
    public class tintuc24h extends AsyncTask<Void,Void,Void>
    {
        String noidung = "";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowVnnActivity.this);
            dialog.setMessage("loading...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // The link is trimmed both here and as the sanitizer base; a null link throws, the
                // outer catch takes it, and noidung stays empty.
                document = Jsoup.connect(url.trim()).get();

                // Header: stylesheet from app assets, then the HTML-escaped title and time, then a
                // rule; String.valueOf turns a null title into "null" instead of throwing.
                noidung = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/vnn.css\" media=\"all,handheld\"/>"
                        + "<h1>"+TextUtils.htmlEncode(String.valueOf(tieude))+"</h1>"
                        +TextUtils.htmlEncode(String.valueOf(thoigian))+"<hr>" ;
                noiDungSize = noidung.length();
                try {
                    // Ad viewport and inner-article blocks are removed from the whole document
                    // before the body is selected, so they cannot appear inside it.
                    Elements alva = document.select(".vmc_ads_viewport");
                    for (Element h: alva) h.remove();
                    Elements alva1 = document.select(".inner-article");
                    for (Element h: alva1) h.remove();
                    Elements noidungtin = document.select("div#ArticleContent");

                    // get(0) takes the first match and throws if the page has no
                    // div#ArticleContent, which sends control to the div.article-text fallback.
                    // The trimmed link is the base used to resolve relative URLs during cleaning.
                    noidung += "\n\n"+Jsoup.clean(noidungtin.get(0).html(), url.trim(), Whitelist.relaxed()); // get()chọn dòng đầu tiên
                } catch (Exception e) {
                    // If this selector also matches nothing, get(0) throws again, the outer catch
                    // takes it, and noidung keeps only the header.
                    Elements noidungtin = document.select("div.article-text");
                    noidung += "\n\n"+Jsoup.clean(noidungtin.get(0).html(), url.trim(), Whitelist.relaxed()); // get()chọn dòng đầu tiên
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            dialog.dismiss();
            try {
                // Needs more than 20 characters beyond the header. Example: a 150-character header
                // plus "\n\n" and an empty cleaned body gives 152, which is not above 170, so the
                // original URL is loaded.
                if(noidung.length() > (noiDungSize + 20))
                    webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8",null);
                else webv.loadUrl(url);

            } catch (Exception e) {
                // Any exception while loading shows a short message asking the user to reload.
                webv.loadDataWithBaseURL(null, "<br/>Kết nội mạng quá chậm, vì vậy chúng tôi chưa hiển thị nội dung bài báo. Hãy nhấn nút tải lại để tải lại trang.", "text/html", "utf-8",null);
                e.printStackTrace();
            }
            QuangCao();
            super.onPostExecute(result);
        }

    }

    /**
     * Cancels any earlier timer first, so repeated reloads leave one pending ad request. The timer
     * runs 10000 ms with 1000 ms ticks that do nothing; onFinish loads a fresh AdRequest into
     * adView and logs any failure.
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
                } catch (Exception e){Log.v("Lỗi ads", "a " + e);
                }
            }
        }.start();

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
                // Copies the article link, not the page currently shown in the WebView.
                ClipData clip = ClipData.newPlainText("label", url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Đã copy link bài viết này.", Toast.LENGTH_SHORT).show();
                break;
            case R.id.action_go  :
                // Loads the original page directly, with no extraction.
                webv.loadUrl(url);
                break;
            case R.id.action_reload :
                // Starts a fresh task and points the field at it, so onDestroy cancels only this
                // latest run.
                task = new tintuc24h();
                task.execute();
                break;
            case R.id.action_share :
                new ShareData(this).shareLink(url);
                break;

        }
        // Every item, including those handled above, still passes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
