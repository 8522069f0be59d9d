/*
 * Shows one article whose link, title and time arrive as the intent extras "link", "tieu" and
 * "thoigian". A background task downloads the page with Jsoup, strips related-article and div.flRt
 * blocks, and renders the #div_news_content body in a WebView under an escaped title and time
 * header. If that body is not found, the WebView loads the page URL itself. After each load a
 * 10-second timer requests a banner ad. The lifecycle methods pause and resume the WebView and its
 * timers, and onDestroy cancels the timer, the page load and the task.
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
import android.text.TextUtils;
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
import org.jsoup.select.Elements;

public class Show24Activity extends AppCompatActivity {
	private WebView webv;
	private tintuc24h task;
	private String url;
	/**
	 * Holds the length of the stylesheet-and-header prefix, set in doInBackground. onPostExecute
	 * compares against it to tell whether any article body was appended.
	 */
	private int noiDungSize = 0;
	private String thoigian;
	private CountDownTimer t;
	private String tieude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show24);
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		try {
			webv = (WebView) findViewById(R.id.webV);
			WebViewInit();
			Intent bd = getIntent();
			url = bd.getStringExtra("link");
			tieude = bd.getStringExtra("tieu");
			thoigian = bd.getStringExtra("thoigian");
			task = new tintuc24h();
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs even when the try block failed. If the exception came before the extras were
		// read, the title is null.
		getSupportActionBar().setTitle(tieude);
		getSupportActionBar().setSubtitle(getString(R.string.title_activity_bao24));
	}

	public void WebViewInit() {
		WebSettings webSettings = webv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webv.setWebChromeClient(new WebChromeClient());
		webv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// tel: links open the dialer. Returning false for every other URL lets the WebView
				// load it itself.
				if (url.startsWith("tel:")) {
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
		// Cancelling the timer stops the delayed ad request from firing after the activity is
		// gone.
		if (t != null) t.cancel();
		webv.stopLoading();
		if (task != null) {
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
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Requests transient focus on the music stream with no listener. onResume and onDestroy
		// abandon it with the same null listener.
		audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		super.onPause();
	}

	@Override
	protected void onResume() {
		webv.onResume();
		webv.resumeTimers();
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
		super.onResume();
	}

	public class tintuc24h extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog;
		String noidung = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(Show24Activity.this);
			dialog.setMessage("loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Document document = Jsoup.connect(url).get();
				noidung = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/xgame9x.css\" media=\"all,handheld\"/>" + "<h1>" + htmlText(tieude) + "</h1>" + htmlText(thoigian) + "<hr>";
				noiDungSize = noidung.length();
				Elements aa = document.select("div.bv-lq-inner");
				for (Element e : aa) {
					e.remove();
				}
				aa = document.select("div.flRt");
				for (Element e : aa) {
					e.remove();
				}
				aa = document.select("#div_news_content");
				// If the page has no #div_news_content, get(0) throws IndexOutOfBoundsException.
				// The outer catch logs it and noidung keeps only the header.
				noidung += "\n\n" + aa.get(0).html();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
			// The body must add more than 10 characters beyond the header. With a 200-character
			// header, 210 or fewer means no usable body, so the original URL is loaded instead.
			if (noidung.length() > noiDungSize + 10) {
				webv.loadDataWithBaseURL(null, noidung, "text/html", "utf-8", null);
			} else {
				webv.loadUrl(url);
			}
			QuangCao();
			super.onPostExecute(result);
		}

		private String htmlText(String s) {
			// A missing extra is shown as the literal text "null" rather than failing.
			return s == null ? "null" : TextUtils.htmlEncode(s);
		}

		public void QuangCao() {
			// Cancelling any earlier timer means a reload restarts the 10-second wait instead of
			// stacking ad requests.
			if (t != null) t.cancel();
			// Ticks arrive every second and do nothing. Only onFinish, after 10 seconds, loads an
			// ad into R.id.adView, and any exception there is only logged.
			t = new CountDownTimer(10000, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					try {
						AdView ad = (AdView) findViewById(R.id.adView);
						AdRequest adRequest = new AdRequest.Builder().build();
						ad.loadAd(adRequest);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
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
		switch (id) {
		// Opens the original article page in the WebView, bypassing the extracted copy.
		case R.id.action_go:
			webv.loadUrl(url);
			break;
		case R.id.action_copy:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("label", url);
			clipboard.setPrimaryClip(clip);
			Toast.makeText(this, "Đã copy link bài viết này.", Toast.LENGTH_SHORT).show();
			break;
		case R.id.action_share:
			ShareData share = new ShareData(this);
			share.shareLink(url);
			break;
		case R.id.action_reload:
			// Reload builds a new task because an AsyncTask runs only once. The field then refers
			// to the newest task and its dialog, which onDestroy dismisses.
			task = new tintuc24h();
			task.execute();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
