/*
 * Shows the newest entry of a per-region RSS feed: its title, a time-ago label built from its
 * publication date, and eight result lines cut from its description. A spinner pick is saved to
 * preferences and mapped to a feed address in _URL. checkConnectWhenStarting then checks
 * connectivity and starts a fresh XoSoTask. The task clears and refills the shared articles list
 * off the main thread by fetching and parsing the feed, and onPostExecute fills the text views
 * from the first item. The update button repeats the same load, for example after an offline
 * start.
 */
package com.belralix.docbao.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belralix.docbao.R;
import com.belralix.docbao.activity.XSActivity;
import com.belralix.docbao.inter.ConnectionDetector;
import com.belralix.docbao.oop.TinTuc24H;
import com.belralix.docbao.parse.DataUtil;
import com.belralix.docbao.parse.XMLDOMParser;
import com.belralix.docbao.share.SharePrefer;
import com.belralix.docbao.share.sharePreferent;
import com.belralix.docbao.util.TimeUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XoSoFragment extends Fragment{
	View rootView;
	private TextView tvDacBiet,tvNhat,tvNhi,tvBa,tvBon,tvNam,tvSau,tvBay,tvTieu,tvTime;
	private Button btThem,btUpdate;
	private ConnectionDetector connectionDetector;
	private RelativeLayout llContent;
	private SharePrefer share;
	private Spinner spin;
	private String[] navMenuTitles = { "Miền Bắc", "An Giang", "Bình Dương",
			 "Bình Định", "Bạc Liêu", "Bình Phước", 
			 "Bến tre", "Bình Thuận", "Cà Mau", 
			 "Cần Thơ", "Đắc Lắc", "Đồng Nai", 
			 "Đà Nẵng","Đắc Nông", "Đồng Tháp", 
			 "Gia Lai", "TP.HCM", "Hậu Giang", 
			 "Kiên Giang", "Khánh Hòa", "Kontum", 
			 "Long An", "Lâm Đồng", "Ninh Thuận", 
			 "Phú Yên", "Quảng Bình", "Quảng Ngãi",
			 "Quảng Nam","Quảng Trị", "Sóc Trăng",
			 "Tiền Giang", "Tây Ninh", "Thừa Thiên Huế", "Trà Vinh",
			 "Vĩnh Long", "Vũng Tàu"};
	private String _URL="https://xskt.com.vn/rss-feed/mien-bac-xsmb.rss";
	// Feed for each entry of navMenuTitles, same order
	String[] linkArr={"https://xskt.com.vn/rss-feed/mien-bac-xsmb.rss"
			,"https://xskt.com.vn/rss-feed/an-giang-xsag.rss"
			,"https://xskt.com.vn/rss-feed/binh-duong-xsbd.rss"
			,"https://xskt.com.vn/rss-feed/binh-dinh-xsbdi.rss"
			,"https://xskt.com.vn/rss-feed/bac-lieu-xsbl.rss"
			,"https://xskt.com.vn/rss-feed/binh-phuoc-xsbp.rss"
			,"https://xskt.com.vn/rss-feed/ben-tre-xsbt.rss"
			,"https://xskt.com.vn/rss-feed/binh-thuan-xsbth.rss"
			,"https://xskt.com.vn/rss-feed/ca-mau-xscm.rss"
			,"https://xskt.com.vn/rss-feed/can-tho-xsct.rss"
			,"https://xskt.com.vn/rss-feed/dac-lac-xsdlk.rss"
			,"https://xskt.com.vn/rss-feed/dong-nai-xsdn.rss"
			,"https://xskt.com.vn/rss-feed/da-nang-xsdng.rss"
			,"https://xskt.com.vn/rss-feed/dac-nong-xsdno.rss"
			,"https://xskt.com.vn/rss-feed/dong-thap-xsdt.rss"
			,"https://xskt.com.vn/rss-feed/gia-lai-xsgl.rss"
			,"https://xskt.com.vn/rss-feed/tp-hcm-xshcm.rss"
			,"https://xskt.com.vn/rss-feed/hau-giang-xshg.rss"
			,"https://xskt.com.vn/rss-feed/kien-giang-xskg.rss"
			,"https://xskt.com.vn/rss-feed/khanh-hoa-xskh.rss"
			,"https://xskt.com.vn/rss-feed/kon-tum-xskt.rss"
			,"https://xskt.com.vn/rss-feed/long-an-xsla.rss"
			,"https://xskt.com.vn/rss-feed/lam-dong-xsld.rss"
			,"https://xskt.com.vn/rss-feed/ninh-thuan-xsnt.rss"
			,"https://xskt.com.vn/rss-feed/phu-yen-xspy.rss"
			,"https://xskt.com.vn/rss-feed/quang-binh-xsqb.rss"
			,"https://xskt.com.vn/rss-feed/quang-ngai-xsqng.rss"
			,"https://xskt.com.vn/rss-feed/quang-nam-xsqnm.rss"
			,"https://xskt.com.vn/rss-feed/quang-tri-xsqt.rss"
			,"https://xskt.com.vn/rss-feed/soc-trang-xsst.rss"
			,"https://xskt.com.vn/rss-feed/tien-giang-xstg.rss"
			,"https://xskt.com.vn/rss-feed/tay-ninh-xstn.rss"
			,"https://xskt.com.vn/rss-feed/thua-thien-hue-xstth.rss"
			,"https://xskt.com.vn/rss-feed/tra-vinh-xstv.rss"
			,"https://xskt.com.vn/rss-feed/vinh-long-xsvl.rss"
			,"https://xskt.com.vn/rss-feed/vung-tau-xsvt.rss"
	};
	
	/**
	 * Written only by doInBackground (clear, then addDataXoSo) and read by onPostExecute. Holds
	 * every item of the last fetched feed, though only index 0 is ever displayed.
	 */
	private ArrayList<TinTuc24H> articles=new ArrayList<TinTuc24H>();
	/**
	 * The most recently started load; kept only so the next load can cancel it.
	 */
	private XoSoTask xoSoTask;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_xo_so, container,false);
		connectionDetector = new ConnectionDetector(getActivity());
		share=new SharePrefer(getActivity());
		spin=(Spinner)rootView.findViewById(R.id.spin);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, navMenuTitles);

		spin.setAdapter(adapter);
		// The saved index is stored as a string by the listener below and read back as an int,
		// with "0" (the first region) as the default. It is restored before the listener is
		// attached.
		spin.setSelection(share.restoringPreferencesInt("xoso", "xoso", "0"));
		spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Besides the update button, this listener is the only caller of
				// checkConnectWhenStarting, so every feed change loads through here. _URL is set
				// before the task starts because doInBackground reads it.
				share.savingPreferences("xoso", "xoso", position+"");
				_URL=linkArr[position];
				checkConnectWhenStarting();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		tvDacBiet=(TextView)rootView.findViewById(R.id.tvDacBiet);
		tvNhat=(TextView)rootView.findViewById(R.id.tvNhat);
		tvNhi=(TextView)rootView.findViewById(R.id.tvNhi);
		tvBa=(TextView)rootView.findViewById(R.id.tvBa);
		tvBon=(TextView)rootView.findViewById(R.id.tvBon);
		tvNam=(TextView)rootView.findViewById(R.id.tvNam);
		tvSau=(TextView)rootView.findViewById(R.id.tvSau);
		tvBay=(TextView)rootView.findViewById(R.id.tvBay);
		tvTieu=(TextView)rootView.findViewById(R.id.tvTieu);
		tvTime=(TextView)rootView.findViewById(R.id.tvTime);
		
		
	
		btThem=(Button)rootView.findViewById(R.id.btThem);
		btThem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens XSActivity and stores the value "12" through SaveKenh. That value is
				// written after startActivity returns, not before.
				Intent intent=new Intent(getActivity(), XSActivity.class);
				startActivity(intent);
				sharePreferent sh=new sharePreferent();
				sh.SaveKenh(getActivity(), "12");
				
			}
		});
	
		
		btUpdate=(Button)rootView.findViewById(R.id.btUpdate);
		btUpdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkConnectWhenStarting();
			}
		});
		
		
		
		llContent=(RelativeLayout)rootView.findViewById(R.id.llContent);
		return rootView;
	}
	/**
	 * When online, the content is shown before any data arrives and the retry button hidden;
	 * onPostExecute reverses this if the feed turns out empty. When offline, nothing is fetched
	 * and the views keep whatever an earlier load put in them.
	 */
	private void checkConnectWhenStarting() {
		if (connectionDetector.isConnectingToInternet()) {
			llContent.setVisibility(View.VISIBLE);
			btUpdate.setVisibility(View.INVISIBLE);
			try {
				// A load still running for an earlier pick is cancelled, so only the newest result
				// is shown.
				if (xoSoTask != null) {
					// cancel(false) does not interrupt a fetch already in progress. It only keeps
					// that task's onPostExecute from running, since AsyncTask calls onCancelled
					// instead once a task is cancelled.
					xoSoTask.cancel(false);
				}
				xoSoTask = new XoSoTask();
				xoSoTask.execute();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "Xảy ra lỗi trong ít phút..", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			llContent.setVisibility(View.INVISIBLE);
			btUpdate.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), "Chưa bật mạng..", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Runs on the background thread. Each item element becomes one TinTuc24H with pubDate, title
	 * and description, appended in document order to articles. A feed with no item elements adds
	 * nothing, which onPostExecute treats as a failure.
	 */
	private void addDataXoSo(String url) {
		XMLDOMParser parser = new XMLDOMParser();
		String xml = DataUtil.docNoiDung_Tu_URL_By_Web(url);
		Document doc = parser.getDocument(xml);
		// A failed fetch or a page that is not XML gives no document, so no items.
		if (doc == null) {
			return;
		}
		NodeList nl = doc.getElementsByTagName("item");
		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			TinTuc24H article = new TinTuc24H();
			article.setPubDate(parser.getValue(e, "pubDate"));
			article.setHeadLine(parser.getValue(e, "title"));
			article.setMota(parser.getValue(e, "description"));
			articles.add(article);
		}
	}

	private class XoSoTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only the first feed item is shown. The list is cleared here, on the background
			// thread that fills it, so results of the previous selection never mix with the new
			// ones: tasks run one after another and an earlier one is cancelled before it shows.
			articles.clear();
			addDataXoSo(_URL);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The user left or rotated the screen before the load ended: there is nothing to show.
			if (!isAdded()) {
				return;
			}
			// An empty or unreadable feed: as when offline, the content is hidden and the update
			// button shown so the user can try again.
			if (articles.isEmpty()) {
				llContent.setVisibility(View.INVISIBLE);
				btUpdate.setVisibility(View.VISIBLE);
				Toast.makeText(getActivity(), "Xảy ra lỗi trong ít phút..", Toast.LENGTH_SHORT).show();
				return;
			}
			// The headline is set before the two parsing blocks, so it still shows when date or
			// prize parsing fails.
			tvTieu.setText(articles.get(0).getHeadLine());
			try{
				// Day of month and hour:minute taken from the pubDate fields
				String t[] =articles.get(0).getPubDate().split(" ");
				// For a pubDate whose fifth space-separated token is 18:30:00, r gives hour 18 and
				// minute 30, and the second token gives the day. Too few tokens or a non-number
				// throws, and the catch shows a fixed label instead.
				String[] r = t[4].split(":");
				tvTime.setText(TimeUtil.getTimeAgo(Integer.parseInt(t[1]),Integer.parseInt(r[0]), Integer.parseInt(r[1])));
			}catch(Exception e){
				tvTime.setText("1 giờ trước");
			}
			
			try{
				// One prize per line; the first three characters of each line are skipped
				String[] mota= articles.get(0).getMota().split("\n");
				tvDacBiet.setText(mota[1].substring(3, mota[1].length()).trim());
				tvNhat.setText(mota[2].substring(3, mota[2].length()));
				tvNhi.setText(mota[3].substring(3, mota[3].length()));
				tvBa.setText(mota[4].substring(3, mota[4].length()));
				tvBon.setText(mota[5].substring(3, mota[5].length()));
				tvNam.setText(mota[6].substring(3, mota[6].length()));
				tvSau.setText(mota[7].substring(3, mota[7].length()));
				tvBay.setText(mota[8].substring(3, mota[8].length()));
			}catch(Exception e){
				AlertDialog.Builder alertb = new AlertDialog.Builder(getActivity());
				alertb.setTitle(articles.get(0).getHeadLine()).setMessage(articles.get(0).getPubDate()+"\n\n"+articles.get(0).getMota())
				.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	
		            }
		        }).show();
			}

			super.onPostExecute(result);
		}

	}

}
