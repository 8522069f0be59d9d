/*
 * Downloads one web page on a background thread with Jsoup and copies the inner HTML of every div
 * with class table-content after a stylesheet link to the bundled gv.css. The result is shown in a
 * JavaScript-enabled WebView with a source footer, or a slow-connection message is shown when
 * nothing came back. The task starts in onCreate; onDestroy cancels it and dismisses its progress
 * dialog.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.belralix.docbao.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class GVActivity extends AppCompatActivity {
	private WebView webv;
	private tintuc24h task;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gv);
		getSupportActionBar().hide();
		webv = (WebView) findViewById(R.id.webV);
		webv.getSettings().setJavaScriptEnabled(true);
		url = "http://vietbao.vn/vn/market/gia-vang/amstock_settings.xml";
		task = new tintuc24h();
		task.execute();
	}

	@Override
	protected void onDestroy() {
		task.cancel(true);
		task.dialog.dismiss();
		super.onDestroy();
	}

	public class tintuc24h extends AsyncTask<Void, Void, Void> {
		ProgressDialog dialog;

		/**
		 * This stays empty only when the download throws before the stylesheet prefix is assigned.
		 * onPostExecute relies on that emptiness to choose the error text.
		 */
		String noidung = "";

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(GVActivity.this);
			dialog.setMessage("loading...");
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Document document = Jsoup.connect(url).get();
				noidung = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/gv.css\" media=\"all,handheld\"/>" + "<hr>";
				// When no div matches, the loop adds nothing but noidung still holds the prefix
				// and the hr. The page is then shown with only the footer rather than the error
				// message.
				Elements aa = document.select("div.table-content");
				for (int i = 0; i < aa.size(); i++) {
					noidung += "\n\n" + aa.get(i).html();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A non-empty noidung counts as success. An IOException from connect or get is the
			// only path that leaves it empty.
			if (noidung.length() != 0) {
				webv.loadDataWithBaseURL(null, noidung + "<br/>Nguồn chia sẻ bởi: http://vietbao.vn", "text/html", "utf-8", null);
			} else {
				webv.loadDataWithBaseURL(null, "<br/>" + "Kết nối mạng của bạn quá chậm khiến ứng dụng không thể tải dữ liệu được. Hãy thử nhấn tải lại một lần nữa hoặc quay lại sau.", "text/html", "utf-8",
				      null);
			}
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_bao24, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is reported as handled without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
