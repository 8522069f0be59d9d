/*
 * Sets up a screen with a left navigation drawer that lists 17 section titles. onCreate hands the
 * drawer views, the titles, an image array, a starting Bao24fragment and the content container id
 * to init. The action bar then either opens the drawer or reloads the content. onCreate must run
 * before onOptionsItemSelected, because mDrawerLayout is only assigned there.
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

public class ExActivity extends AppCompatActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private RelativeLayout mDrawerPane;

	private String[] navMenuTitles = { "Trang Chủ", "Thời Sự", "Thế Giới", "Kinh Doanh", "Giải trí", "Thể Thao", "Pháp Luật", "Giáo Dục", "Sức Khỏe", "Đời Sống", "Du Lịch", "Khoa Học", "Số Hóa", "Xe", "Cộng Đồng", "Tâm Sự", "Cười" };
	Fragment fragment;
	Activity actionbatactivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ex);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		mDrawerList = (ListView) findViewById(R.id.navList);
		mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
		fragment = new Bao24fragment();
		actionbatactivity = new ExActivity();
		// The image array is requested for one more entry than there are titles, so 17 titles call
		// getMangAnh(18).
		new init(this, this, mDrawerLayout, R.string.hello_world, R.string.hello_world, mDrawerList, mDrawerPane, mDrawerLayout, navMenuTitles,
		      DataUtil.getMangAnh(navMenuTitles.length + 1), fragment, R.id.frame_container);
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
		case android.R.id.home:
			// The home/up button, enabled in onCreate, opens the drawer from the left edge instead
			// of navigating up.
			mDrawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.action_reload:
			f = new Bao24fragment();
			break;
		}
		// Only the reload item produces a fragment. The home item leaves f null, so no transaction
		// is committed for it.
		if (f != null) {
			getFragmentManager().beginTransaction().replace(R.id.frame_container, f).commit();
		}

		return super.onOptionsItemSelected(item);
	}

}
