/*
 * Shows one news article inside a WebView. onCreate reads the link, title and time extras and
 * starts the tintuc24h AsyncTask. On a background thread the task fetches the page with Jsoup and
 * appends every div.ovh.content block after a header made of a stylesheet link, the escaped title
 * and the raw time. onPostExecute renders that HTML when it grew past the header, otherwise it
 * loads the original URL, and it shows a fixed message if either load throws. The activity fields
 * document, enoidung and noiDungSize are written by the background thread and read afterwards on
 * the UI thread. This activity makes no ad request.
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
import android.support.v7.app.AppCompatActivity;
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
import org.jsoup.nodes.Entities;
import org.jsoup.select.Elements;

public class ShowDanTriActivity extends AppCompatActivity {
    private WebView webv;
    /**
     * Holds only the latest run; a reload overwrites it, so onDestroy cancels only that one.
     */
    private tintuc24h task;
    private String tieude,url,thoigian;
    /**
     * Written by each background run and overwritten by the next one.
     */
    private Document document;
    private Elements enoidung;
    /**
     * Header length alone, used in onPostExecute to tell whether any content block was appended.
     */
    private int noiDungSize=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_dan_tri);

        webv=(WebView)findViewById(R.id.webV);
        WebViewInit();

        Intent in=getIntent();
        webv.getSettings().setJavaScriptEnabled(true);
        url=in.getStringExtra("link");
        tieude=in.getStringExtra("tieu");

        // Used without a prefix, unlike the other article screens.
        thoigian=in.getStringExtra("thoigian");

        try {
            task = new tintuc24h();
            task.execute();
        }catch (Exception e){e.printStackTrace();}

        getSupportActionBar().setTitle(tieude);
        getSupportActionBar().setSubtitle(getString(R.string.title_activity_dt));


    }

    /**
     * Enables JavaScript and DOM storage and installs a client that hands tel: links to the dialer
     * with ACTION_DIAL. It returns true for those links so the WebView stays put, and false for
     * all other URLs so they load in place.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_show24, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        switch (id){
            case R.id.action_go:
                // Swaps the extracted view for the live page.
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
                // Starts a new task instance, since an AsyncTask executes only once.
                task = new tintuc24h();
                task.execute();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each run keeps its own noidung buffer and progress dialog; the dialog appears in
     * onPreExecute and closes in onPostExecute.
     */
    public class tintuc24h extends AsyncTask<Void,Void,Void>{
        /**
         * Empty until the header is built, so a failed download leaves length 0. That is not above
         * noiDungSize + 20, so the original URL is loaded.
         */
        String noidung="";
        ProgressDialog dialog;
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(ShowDanTriActivity.this);
            // Set progress dialog message
            dialog.setMessage("loading...");
            // Show progress dialog
            dialog.show();
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... voids) {
            try{
                document= Jsoup.connect(url)
                        .get();
                // Title and time are escaped so their characters display as text, and
                // String.valueOf renders a null extra as "null".
                noidung="<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/xgame9x.css\" media=\"all,handheld\"/>" +
                        "<h1>"+Entities.escape(String.valueOf(tieude))+"</h1>"+Entities.escape(String.valueOf(thoigian))+"<br/>";
                noiDungSize=noidung.length();
                // Every matching block is kept, not just the first one.
                enoidung=document.select("div.ovh.content");
                int size=enoidung.size();
                // With zero matches nothing is appended. Two 100-character blocks add 204
                // characters, which includes the two newlines before each block.
                for(int i=0;i<size;i++){
                    noidung=noidung+"\n\n"+enoidung.get(i).html();
                }
            }catch (Exception e){e.printStackTrace();}


            return null;
        }
        @Override
        protected void onPostExecute(Void v) {
            // Runs before the branch, so the dialog closes even when loading throws.
            dialog.dismiss();
            try {
                // More than 20 characters past the header means real content: a 250-character
                // header needs noidung longer than 270.
                if (noidung.length()>noiDungSize+20) {
                    // The null base URL means relative links in the extract are not resolved
                    // against the article's site.
                    webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
                }else {
                    webv.loadUrl(url);
                }
            }catch (Exception e){
                // Any exception from either load ends with this fixed notice in the WebView.
                webv.loadDataWithBaseURL(null,"<br/>Có vẻ như kết nối mạng của bạn quá chậm, vui lòng nhấn tải lại trang một lần nữa","text/html","utf-8",null);
            }

            super.onPostExecute(v);
        }
    }


    @Override
    protected void onDestroy() {
        webv.stopLoading();
        if (task != null) {
            task.cancel(true);
            // onPostExecute is not called after cancel, so the dialog is dismissed here instead.
            task.dialog.dismiss();
        }
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(null);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        webv.onPause();
        // pauseTimers affects every WebView in the process; onResume undoes it with resumeTimers.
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

}
