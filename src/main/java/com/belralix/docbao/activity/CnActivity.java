/*
 * Shows a technology news screen with a side navigation drawer. onCreate sets the bao24 layout,
 * turns on the home button and collects the drawer views. It then passes them, a new
 * Bao24fragment, the section titles, an icon array and the frame_container id to init. From the
 * options menu, reload replaces frame_container's content with another Bao24fragment, and home
 * opens the left drawer.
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
import com.belralix.docbao.oop.Nav;
import com.belralix.docbao.parse.DataUtil;

import java.util.ArrayList;

public class CnActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ArrayList<Nav> al = new ArrayList<>();

    private RelativeLayout mDrawerPane;

    Fragment fragment;
    Activity actionbatactivity;

    /**
     * Eight section titles. Their length, plus one, decides how many icons DataUtil returns.
     */
    private String[] navMenuTitles = {"Trang Chủ", "Đánh Giá Sản Phẩm", "Tin Tức Công Nghệ", "Tư Vấn", "Góc Nhìn VnReview", "Hỏi Đáp", "An Ninh Mạng", "Máy Tính"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao24);
        // This shows the action bar's home affordance, whose clicks arrive in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

        fragment = new Bao24fragment();
        actionbatactivity = new CnActivity();
        // mDrawerLayout is handed to init twice in different slots. The icon request is 8 + 1 = 9.
        new init(CnActivity.this, this, mDrawerLayout,
                R.string.hello_world, R.string.hello_world, mDrawerList, mDrawerPane,
                mDrawerLayout, navMenuTitles,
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
        Fragment f = null;

        switch (item.getItemId()) {
            case R.id.action_reload:
                // Each reload makes a new fragment object, so the content in frame_container is
                // replaced by a new instance.
                f = new Bao24fragment();
                break;
            case android.R.id.home:
                // The home button opens the drawer from the left edge; no fragment is set, so the
                // block below is skipped.
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }

        // f is non-null only after the reload case, which limits the transaction to that item.
        if(f != null) {
            android.app.FragmentManager frag = getFragmentManager();

            /***
             * Commit เปลี่ยนหน้าจอ Fragment
             */
            frag.beginTransaction().replace(R.id.frame_container, f).commit();
        }

        // Every item, handled or not, falls through to the superclass, and its result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
