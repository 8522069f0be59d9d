/*
 * Shows a general news screen with a side drawer listing many sections. Inside a try block,
 * onCreate sets the layout, enables the home button, finds the drawer views and creates a
 * Bao24fragment. It passes these, along with the titles, an icon array and frame_container, to
 * init. The options menu reloads by putting a new Bao24fragment into frame_container, and the home
 * button opens the drawer.
 */
package com.belralix.docbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belralix.docbao.R;
import com.belralix.docbao.menu.init;
import com.belralix.docbao.parse.DataUtil;

public class DanTriActivity extends AppCompatActivity {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;

	private RelativeLayout mDrawerPane;

	Fragment fragment;
	Activity actionbatactivity;

	/**
	 * 38 section titles. getMangAnh is asked for one more than this count.
	 */
	private String[] navMenuTitles = { "Trang Chủ Dân Trí", "Xã Hội",
			"Chính Trị", "Thế Giới", "Đời Sống", "Phóng Sự Ký Sự",
			"Giao Thông", "Môi Trường", "Thể Thao", "Giáo Dục Khuyến Học",
			"Khoa Học", "Tấm Lòng Nhân Ái", "Kinh Doanh", "Nhà Đất", "Giá Cả",
			"Văn Hóa", "Du Lịch Khám Phá", "Điện Ảnh", "Giải Trí", "Pháp Luật",
			"Nhịp Sống Trẻ", "Sức Khỏe", "Kiến Thức Giới Tính", "Làm Đẹp",
			"Sức Mạnh Số", "Máy Tính Di Động", "Thủ Thuật", "Ô Tô - Xe Máy",
			"Giá Xe", "Diễn Đàn Bạn Đọc", "Tư Vấn Pháp Luật", "Góc Ảnh",
			"Tình Yêu - Giới Tính", "Việc Làm", "Chuyện lạ", "Diễn Đàn",
			"Giáo Dục", "Blog"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The whole setup is in one try block. If any step throws, the stack trace is printed, the
		// remaining steps are skipped, and the activity stays open with only the fields set before
		// the failure.
		try{
			setContentView(R.layout.activity_bao24);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
			mDrawerList = (ListView) findViewById(R.id.navList);
			mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

			fragment = new Bao24fragment();
			actionbatactivity = new Bao24Activity();
			// The DrawerLayout fills two of init's parameters. The icon array length requested is
			// 38 + 1 = 39.
			new init(DanTriActivity.this, this, mDrawerLayout,
					R.string.hello_world, R.string.hello_world, mDrawerList, mDrawerPane,
					mDrawerLayout, navMenuTitles,
					DataUtil.getMangAnh(navMenuTitles.length+1), fragment, R.id.frame_container);
		}catch(Exception e){
			e.printStackTrace();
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
		Fragment f = null;

		switch (item.getItemId()) {
			case R.id.action_reload:
				// Reload builds a new Bao24fragment, separate from the one created in onCreate.
				f = new Bao24fragment();
				break;
			case android.R.id.home:
				// Opens the drawer on the left edge. f stays null here, so no fragment swap
				// follows.
				mDrawerLayout.openDrawer(Gravity.LEFT);
				break;
			default:
				break;
		}

		// The transaction runs only when the reload case has set f.
		if(f != null) {
			android.app.FragmentManager frag = getFragmentManager();

			/***
			 * Commit เปลี่ยนหน้าจอ Fragment
			 */
			frag.beginTransaction().replace(R.id.frame_container, f).commit();
		}

		// The superclass result is returned for all items, including the two handled above.
		return super.onOptionsItemSelected(item);
	}
}
