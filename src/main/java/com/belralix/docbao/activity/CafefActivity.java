/*
 * Shows a finance news screen with a side drawer of sections. onCreate finds the drawer layout,
 * list and pane and creates a Bao24fragment. It gives them, along with navMenuTitles, an icon
 * array and frame_container, to init. onOptionsItemSelected either swaps a fresh Bao24fragment
 * into the same container on reload or opens the drawer from the left on the home button.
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

public class CafefActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;

    private RelativeLayout mDrawerPane;

    Fragment fragment;
    Activity actionbatactivity;

    /**
     * Nine section titles. The icon array is sized from this count.
     */
    private String[] navMenuTitles = {"Trang chủ", "Thời sự", "Thị trường chứng khoán", "Bất động sản", "Doanh nghiệp", "Tài chính - Ngân hàng", "Tài chính quốc tế", "Kinh tế vĩ mô", "Hàng hóa - Nguyên liệu"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao24);
        // Both calls are needed for the action bar to show the home button, which is handled below
        // as a drawer opener.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

        fragment = new Bao24fragment();
        actionbatactivity = new CafefActivity();
        // The same DrawerLayout is passed in two argument positions. getMangAnh receives 9 + 1 =
        // 10 here.
        new init(CafefActivity.this, this, mDrawerLayout,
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
                // The reload path builds a new Bao24fragment rather than reusing the field from
                // onCreate.
                f = new Bao24fragment();
                break;
            case android.R.id.home:
                // Gravity.LEFT selects the drawer attached to the left edge of mDrawerLayout.
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }

        // Only the reload case sets f, so the transaction runs only for that item.
        if(f != null) {
            android.app.FragmentManager frag = getFragmentManager();

            /***
             * Commit เปลี่ยนหน้าจอ Fragment
             */
            frag.beginTransaction().replace(R.id.frame_container, f).commit();
        }

        // This returns the superclass result even for handled items rather than true.
        return super.onOptionsItemSelected(item);
    }
}
