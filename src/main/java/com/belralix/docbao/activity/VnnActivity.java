/*
 * Shows the VietNamNet section screen and follows the same setup as the other drawer activities.
 * onCreate inflates activity_bao24, looks up the drawer views, and hands them to init with this
 * activity's 17 category titles, an image array and a Bao24fragment for frame_container. The
 * options menu gives reload, which replaces the frame content with a new Bao24fragment, and home,
 * which opens the drawer from the left.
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

public class VnnActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private RelativeLayout mDrawerPane;

    Fragment fragment;
    Activity actionbatactivity;


    // nav drawer title
    private String[] navMenuTitles = new String[] { "Tin mới nóng",
            "Trang chủ", "Pháp Luật", "Công nghệ", "Kinh doanh", "Giáo Dục",
            "Thời sự", "Giải trí", "Sức khỏe", "Thể thao", "Đời sống",
            "Thế giới", "Bất động sản", "Bạn Đọc", "Tin nổi bật",
            "Tuần việt nam", "Góc nhìn thẳng" };
     /**
      * This list is created empty, and nothing in this class adds to it or reads from it.
      */
     ArrayList<Nav> al = new ArrayList<Nav>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Slide Menu
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // These views only exist after setContentView has inflated the layout, so the lookups must
        // stay below it or they return null.
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
        fragment = new Bao24fragment();
        actionbatactivity = new VnnActivity();
        // There are 17 titles, so getMangAnh gets 18. The drawer layout appears twice in the
        // argument list, and hello_world is used for both string resources. The object is not
        // stored, so all of its effect comes from its constructor.
        new init(this, this,
                mDrawerLayout, R.string.hello_world, R.string.hello_world,
                mDrawerList, mDrawerPane, mDrawerLayout, navMenuTitles,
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
        // This is only set for reload, so other items never cause a fragment transaction.
        Bao24fragment bao24fragment = null;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_reload:
                bao24fragment = new Bao24fragment();
                break;


        }
        // A home tap opens the drawer and then still falls through to the super call.
        if (id == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
        if (bao24fragment != null) {
            getFragmentManager().beginTransaction().replace(R.id.frame_container, bao24fragment).commit();
        }
        // Every item, handled here or not, returns whatever the superclass decides.
        return super.onOptionsItemSelected(item);
    }
}
