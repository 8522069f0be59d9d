/*
 * Shows the Việt Báo section screen. onCreate inflates the drawer layout, looks up the drawer, its
 * list and pane, and passes them to init together with the category titles, an image array and a
 * Bao24fragment for frame_container. The options menu adds a reload action that puts a fresh
 * Bao24fragment into frame_container, and the home button opens the drawer from the left.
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

public class VietBaoActivity extends AppCompatActivity {

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private RelativeLayout mDrawerPane;
    Fragment fragment;
    Activity actionbatactivity;
    // nav drawer title
    private String[] navMenuTitles = new String[] { "Việt Báo Trang Nhất",
            "Tin Mới Nóng", "An Ninh - Pháp Luật", "Blog Hay", "Bóng Đá",
            "Chiêm Tinh", "Công Nghệ", "Du Lịch", "Đời Sống Gia Đình",
            "Game", "Giáo Dục", "Khám Phá Việt Nam", "Khoa Học",
            "Kinh Tế", "Người Bốn Phương", "Nhà Đất", "Ô Tô - Xe Máy",
            "Phóng Sự", "Sống Đẹp", "Sức Khỏe", "Tết", "Thế Giới",
            "Thế Giới Giải Trí", "Thế Giới trẻ", "Thể Thao",
            "Trang Bạn Đọc", "Tuyển Sinh", " Văn Hóa", "Việc Làm",
            "Vui Cười", "Xã Hội"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // These lookups have to come after setContentView, because until the layout is inflated
        // findViewById finds nothing and returns null.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
        fragment = new Bao24fragment();
        actionbatactivity = new VietBaoActivity();

        // The title list has 31 entries, so getMangAnh is called with 32. The same DrawerLayout is
        // passed in two argument positions, and R.string.hello_world fills both string-resource
        // slots. The created object is not kept, so whatever it sets up is done inside its
        // constructor.
        new init(this, this,
                mDrawerLayout, R.string.hello_world, R.string.hello_world,
                mDrawerList, mDrawerPane, mDrawerLayout, navMenuTitles,
                DataUtil.getMangAnh(navMenuTitles.length+1), fragment, R.id.frame_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bao24, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This stays null for every item except reload, so only reload leads to the fragment swap
        // further down.
        Bao24fragment bao24fragment = null;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_reload:
                bao24fragment = new Bao24fragment();
                break;


        }
        // Home is handled outside the switch, and super.onOptionsItemSelected still runs for it
        // afterwards.
        if (id == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
        if (bao24fragment != null) {
            // replace swaps out whatever fragment is in frame_container for the new instance,
            // which is how reload refreshes the content.
            getFragmentManager().beginTransaction().replace(R.id.frame_container, bao24fragment).commit();
        }
        // The result of super is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }
}
