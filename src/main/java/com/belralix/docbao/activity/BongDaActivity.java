/*
 * Loads one RSS feed into a list of cards. onCreate starts BongDaTask, which shows a progress
 * dialog and then runs addDataBongDa off the main thread to download and parse the feed into al.
 * Back on the main thread, the task wraps al in a CardAdapter and makes each item click open
 * ShowBongDaActivity. The background fill and the later reads by the adapter and click handler
 * share al, and AsyncTask runs onPostExecute only after doInBackground returns.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belralix.docbao.R;
import com.belralix.docbao.adapter.CardAdapter;
import com.belralix.docbao.oop.TinTuc24H;
import com.belralix.docbao.parse.DataUtil;
import com.belralix.docbao.parse.XMLDOMParser;
import com.belralix.docbao.util.TimeUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BongDaActivity extends AppCompatActivity {

	private ListView list24h;
	/**
	 * Filled only by addDataBongDa on the background thread, then read by the adapter and the
	 * click handler by list position.
	 */
	private ArrayList<TinTuc24H> al = new ArrayList<>();
	private CardAdapter adapter;
	int avatarAdmin = R.drawable.ic_menu_bongda;
	String nameAdmin = "Bóng đá";
	String url="http://www.bongda.com.vn/feed.rss";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bong_da);

		list24h = (ListView) findViewById(R.id.list24h);


		new BongDaTask().execute();


		getSupportActionBar().setTitle("Bóng đá");

	}

	// Thêm dữ liệu vào arraylist
	private void addDataBongDa() {
		XMLDOMParser parser = new XMLDOMParser();
		// Fetches the feed text and parses it into a DOM. Each item element becomes one TinTuc24H,
		// added in feed order.
		Document doc = parser.getDocument(DataUtil.docNoiDung_Tu_URL(url));
		// lay node con
		NodeList nodeList = doc.getElementsByTagName("item");
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element e = (Element) nodeList.item(i);

			TinTuc24H tinTuc24H = new TinTuc24H();
			tinTuc24H.setHeadLine(e.getElementsByTagName("title").item(0)
					.getTextContent().trim());
			tinTuc24H.setLink(parser.getValue(e, "link").trim());
			tinTuc24H.setSumaryImg(parser.getValue(e, "image").trim());
			tinTuc24H.setMota(e.getElementsByTagName("description").item(0)
					.getTextContent().trim());
			// pubDate is split on a space, then on "/" and ":". For example, "7/3 14:05" gives day
			// 7, hour 14 and minute 5, which become TimeUtil.getTimeAgo(7, 14, 5); the rest of the
			// date is ignored.
			String thoigian = parser.getValue(e, "pubDate").trim();
			try {
				String[] partTime = thoigian.split(" ");
				String[] ngay = partTime[0].split("/");
				String[] gio = partTime[1].split(":");
				thoigian = TimeUtil.getTimeAgo(Integer.parseInt(ngay[0]),
						Integer.parseInt(gio[0]), Integer.parseInt(gio[1]));
				tinTuc24H.setPubDate(thoigian);

			} catch (Exception e1) {
				// Any parse failure, such as a missing space or colon or a non-numeric part, falls
				// back to this fixed label instead of dropping the item.
				tinTuc24H.setPubDate("1 giờ trước");
			}
			al.add(tinTuc24H);
		}
	}


	private class BongDaTask extends AsyncTask<Void, Void, Void> {
		ProgressDialog dia;

		@Override
		protected void onPreExecute() {
			dia = new ProgressDialog(BongDaActivity.this);
			dia.setMessage("Đang tải..");
			dia.show();
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// If an item has no title or description element, item(0) is null and the
				// resulting exception ends the loop here. Items already added stay in al and are
				// still shown.
				addDataBongDa();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			dia.cancel();

			// Runs on the main thread after doInBackground, so the list is built from whatever al
			// holds at that point, which may be nothing.
			adapter = new CardAdapter(BongDaActivity.this, R.layout.item_card, al,
					avatarAdmin, nameAdmin);
			list24h.setAdapter(adapter);
			list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent intent = new Intent(BongDaActivity.this,
							ShowBongDaActivity.class);
					// position indexes al directly because the adapter was built on that same
					// list.
					intent.putExtra("link", al.get(position).getLink());
					intent.putExtra("tieu", al.get(position).getHeadLine());
					intent.putExtra("thoigian", al.get(position).getPubDate());
					startActivity(intent);
					Log.v("vietnam0", "link " + al.get(position).getLink());
				}
			});
			super.onPostExecute(result);
		}
	}
}
