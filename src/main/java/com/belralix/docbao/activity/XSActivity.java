/*
 * Shows the lottery-results screen, using the same drawer setup as the news activities but with
 * its own layout, activity_xs. The drawer titles are three regions, then provinces and cities,
 * then three draw-game names. onCreate passes the looked-up drawer views, these titles, an image
 * array and a Bao24fragment to init. The options menu reloads by replacing the frame_container
 * fragment, and home opens the drawer from the left.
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

public class XSActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private RelativeLayout mDrawerPane;
    Fragment fragment;
    Activity actionbatactivity;


    // nav drawer title
    private String[] navMenuTitles = new String[]{
            "Miền Bắc",
            "Miền Trung",
            "Miền Nam",
            "An Giang",
            "Bình Dương",
            "Bình Định",
            "Bạc Liêu",
            "Bình Phước",
            "Bến tre",
            "Bình Thuận",
            "Cà Mau",
            "Cần Thơ",
            "Đắc Lắc",
            "Bình Dương",
            "Đà Nẵng",
            "Đắc Nông",
            "Đồng Tháp",
            "Gia Lai",
            "TP.HCM",
            "Hậu Giang",
            "Kiên Giang",
            "Khánh Hòa",
            "Kontum",
            "Long An",
            "Lâm Đồng",
            "Ninh Thuận",
            "Phú Yên",
            "Quảng Bình",
            "Quảng Ngãi",
            "Quảng Nam",
            "Quảng Trị",
            "Sóc Trăng",
            "Tiền Giang",
            "Tây Ninh",
            "Thừa Thiên Huế",
            "Vinh",
            "Vĩnh Long",
            "Vũng Tàu",
            "Xổ Số Điện Toán 123",
            "Điện Toán 6x36",
            "Thần Tài 4"

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This uses activity_xs rather than activity_bao24, so the ids drawerLayout, navList,
        // drawerPane and frame_container have to exist in that layout too, or the lookups below
        // return null.
        setContentView(R.layout.activity_xs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Slide Menu
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // The lookups must follow setContentView, since before inflation findViewById returns
        // null.
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
        fragment = new Bao24fragment();
        actionbatactivity = new XSActivity();

        // The array holds 41 titles, with Bình Dương at both the fifth and the fourteenth
        // position, so getMangAnh receives 42. The DrawerLayout fills two argument slots and
        // hello_world fills both string slots. The object is discarded right away, so its work
        // happens in the constructor.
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
        // This is non-null only after reload, and that alone triggers the replace below.
        Bao24fragment bao24fragment = null;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_reload:
                bao24fragment = new Bao24fragment();
                break;

        }
        // Home is checked apart from the switch, so the super call still runs for it.
        if (id == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
        if (bao24fragment != null) {
            // The fresh instance replaces whatever fragment currently sits in frame_container.
            getFragmentManager().beginTransaction().replace(R.id.frame_container, bao24fragment).commit();
        }
        // The superclass result is returned for every item.
        return super.onOptionsItemSelected(item);
    }
}
