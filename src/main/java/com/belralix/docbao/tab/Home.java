/*
 * Shows a grid of news-source tiles and opens the matching reader screen when a tile is tapped.
 * datamenu fills the shared items list, the list is handed to an ImgAdapter, and the click handler
 * maps the tapped position to an Activity. For most tiles it also stores a channel key through
 * sharePreferent. Each time the view is created, Checkin tests the connection and, when offline,
 * shows a dialog that asks again until a connection exists or the user cancels.
 */
package com.belralix.docbao.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belralix.docbao.R;
import com.belralix.docbao.activity.AfamilyActivity;
import com.belralix.docbao.activity.BacSiActivity;
import com.belralix.docbao.activity.Bao24Activity;
import com.belralix.docbao.activity.BongDaActivity;
import com.belralix.docbao.activity.CafeBizActivity;
import com.belralix.docbao.activity.CafefActivity;
import com.belralix.docbao.activity.CnActivity;
import com.belralix.docbao.activity.DanTriActivity;
import com.belralix.docbao.activity.EvaActivity;
import com.belralix.docbao.activity.ExActivity;
import com.belralix.docbao.activity.NgoiSaoActivity;
import com.belralix.docbao.activity.TechRadarActivity;
import com.belralix.docbao.activity.TienPhongActivity;
import com.belralix.docbao.activity.VietBaoActivity;
import com.belralix.docbao.activity.VnnActivity;
import com.belralix.docbao.activity.ZingActivity;
import com.belralix.docbao.adapter.ImgAdapter;
import com.belralix.docbao.inter.ConnectionDetector;
import com.belralix.docbao.oop.Img;
import com.belralix.docbao.share.sharePreferent;

import java.util.ArrayList;

public class Home extends Fragment {
	private GridView lv;
	/**
	 * Tiles in grid order. The click switch below relies on these positions, so reordering
	 * datamenu changes which screen each tile opens.
	 */
	ArrayList<Img> items = new ArrayList<Img>();
	ImgAdapter adapter;
	View rootView;
	/**
	 * Used only to persist the chosen channel key and, for one tile, a position value before the
	 * reader screen runs.
	 */
	sharePreferent preferences=new sharePreferent();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.home_fragment, container, false);
		this.lv = (GridView)rootView.findViewById(R.id.list);
		// The list must be filled before the adapter is built from it below.
		datamenu();
		adapter = new ImgAdapter(getActivity(), R.layout.item_img, items);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// arg2 is the tapped index into items, for example 3 → the "VnExpress" tile →
				// ExActivity with key "3".
				switch (arg2) {
				
				case 0:
					startActivity(new Intent(getActivity(),Bao24Activity.class));
					preferences.SaveKenh(getActivity(), "0");
					break;
				case 1:
					startActivity(new Intent(getActivity(),VnnActivity.class));
					preferences.SaveKenh(getActivity(), "1");
					break;
				case 2:
					startActivity(new Intent(getActivity(),NgoiSaoActivity.class));
					preferences.SaveKenh(getActivity(), "2");
					break;
				case 3:
					startActivity(new Intent(getActivity(),ExActivity.class));
					preferences.SaveKenh(getActivity(), "3");
					break;
				case 4:
					startActivity(new Intent(getActivity(),CnActivity.class));
					preferences.SaveKenh(getActivity(), "4");
					break;
				case 5:
					startActivity(new Intent(getActivity(),VietBaoActivity.class));
					preferences.SaveKenh(getActivity(), "5");
					break;
				// The "Bóng đá 24h" tile reuses the 24H screen and key "0" of position 0, and also
				// saves position "1001" so that screen can tell the two entries apart.
				case 6:
					startActivity(new Intent(getActivity(),Bao24Activity.class));
					preferences.SaveKenh(getActivity(), "0");
					preferences.savePostion("1001", getActivity());
					break;
				// Positions 7, 8 and 11 save no channel key, so whatever key was stored last stays
				// in place.
				case 7:
					startActivity(new Intent(getActivity(),BongDaActivity.class));
					break;
				case 8:
					startActivity(new Intent(getActivity(),ZingActivity.class));
					break;
				case 9:
					startActivity(new Intent(getActivity(),TienPhongActivity.class));
					// From here on the stored key no longer equals the position: position 9 stores
					// "7", 10 stores "6" and 16 stores "13".
					preferences.SaveKenh(getActivity(), "7");
					break;
				case 10:
					startActivity(new Intent(getActivity(),EvaActivity.class));
					preferences.SaveKenh(getActivity(), "6");
					break;
				case 11:
					startActivity(new Intent(getActivity(),BacSiActivity.class));
					break;
				case 12:
					startActivity(new Intent(getActivity(),DanTriActivity.class));
					preferences.SaveKenh(getActivity(), "8");
					break;
				case 13:
					startActivity(new Intent(getActivity(),CafeBizActivity.class));
					preferences.SaveKenh(getActivity(), "9");
					break;
				case 14:
					startActivity(new Intent(getActivity(),CafefActivity.class));
					preferences.SaveKenh(getActivity(), "10");
					break;
				case 15:
					startActivity(new Intent(getActivity(),AfamilyActivity.class));
					preferences.SaveKenh(getActivity(), "11");
					break;
				case 16:
					startActivity(new Intent(getActivity(),TechRadarActivity.class));
					preferences.SaveKenh(getActivity(), "13");
					break;
				default:
					// datamenu adds 17 tiles (positions 0 to 16), so this branch runs only for a
					// position outside that range and then behaves like position 0.
					startActivity(new Intent(getActivity(),Bao24Activity.class));
					preferences.SaveKenh(getActivity(), "0");
					break;
				}
				
				
			}
			});
		// Runs on every view creation, including when the fragment's view is rebuilt.
		Checkin();
		return rootView;
	}

/**
 * Shows the warning dialog only when ConnectionDetector reports no connection; when online it does
 * nothing.
 */
public void Checkin()
{
	ConnectionDetector con =new ConnectionDetector(getActivity());
	if (!con.isConnectingToInternet())
	{
		start();
	}
}
/**
 * Builds and shows the offline warning. Pressing "Ok" checks the connection again and, if it is
 * still down, calls start again, so the prompt repeats until the device is online.
 */
public void start() {
	AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
	dialog.setTitle("Đọc Báo");
	dialog.setMessage("Bạn phải có kết nối internet mới có thể đọc báo được. Nếu đọc báo khi không internet hay kết nối yếu sẽ làm cho ứng dụng bị lỗi dẫn đến tình trạng thoát ứng dụng bắt buộc. Bật wifi hoặc internet chưa?");
	dialog.setPositiveButton("Ok",
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					// Keep asking until a connection is available
					ConnectionDetector con =new ConnectionDetector(getActivity());
					if (!con.isConnectingToInternet())
					{
						start();
					}
				}
			});

	// The cancel listener is empty, so the dialog just closes and no further check is made.
	dialog.setNegativeButton("hủy",
			new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
	dialog.show();
}
/**
 * Defines the tile order that the position switch in onCreateView depends on.
 */
public void datamenu()
{
	// Clearing first keeps the list at 17 entries when onCreateView runs again on the same
	// fragment instance.
	items.clear();
	items.add(new Img(R.drawable.ic_menu_24h, "Báo 24H"));
	items.add(new Img(R.drawable.ic_menu_vnn, "VietnamNet"));
	items.add(new Img(R.drawable.ic_menu_ngoisao, "Ngôi sao"));
	items.add(new Img(R.drawable.ic_menu_vne, "VnExpress"));
	items.add(new Img(R.drawable.ic_menu_vnr, "Công Nghệ"));
	items.add(new Img(R.drawable.ic_menu_vietbao, "Việt báo"));
	items.add(new Img(R.drawable.ic_menu_bongda_24h, "Bóng đá 24h"));
	items.add(new Img(R.drawable.ic_menu_bongda, "Bóng đá"));
	items.add(new Img(R.drawable.ic_menu_zing, "Zing News"));
	items.add(new Img(R.drawable.ic_menu_tien_phong, "Tiền phong"));
	items.add(new Img(R.drawable.ic_menu_eva, "Eva"));
	items.add(new Img(R.drawable.ic_menu_bac_si, "Sức khỏe"));
	items.add(new Img(R.drawable.ic_menu_dan_tri, "Dân trí"));
	items.add(new Img(R.drawable.ic_menu_cafebiz, "Cafebiz"));
	items.add(new Img(R.drawable.ic_menu_cafef, "Cafef"));
	items.add(new Img(R.drawable.ic_menu_afamily, "Afamily"));
	items.add(new Img(R.drawable.ic_menu_tr, "Học Tiếng Anh"));
}


}
