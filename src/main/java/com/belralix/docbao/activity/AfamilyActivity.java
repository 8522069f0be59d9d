/*
 * Section-reader screen with a navigation drawer of thirteen titles; onCreate hands the drawer
 * views, titles, an icon array and a starting Bao24fragment to an init helper, together with the
 * frame_container id that holds the content. The action bar's home button opens the drawer from
 * the left. The reload action swaps a fresh Bao24fragment into the same container.
 */
package com.belralix.docbao.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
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

public class AfamilyActivity extends AppCompatActivity {
    Activity actionbatactivity;
    Fragment fragment;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private RelativeLayout mDrawerPane;
    /**
     * Drawer titles in display order; their count decides the size requested for the icon array
     * below.
     */
    private String[] navMenuTitles = {"Trang chủ", "Đẹp", "Đời sống", "Công sở", "Ăn ngon", "Tình yêu hôn nhân", "Sức khỏe", "Tâm sự", "Mẹ và bé", "Nhà hay", "Hậu trường", "Giải trí", "Chuyện lạ"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        this.mDrawerList = (ListView) findViewById(R.id.navList);
        this.mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);
        this.fragment = new Bao24fragment();
        this.actionbatactivity = new AfamilyActivity();
        // The icon array is requested for navMenuTitles.length + 1 entries, 14 for these 13
        // titles; the drawer layout is passed twice because init takes it in two parameter
        // positions.
        new init(this, this, this.mDrawerLayout, R.string.hello_world, R.string.hello_world, this.mDrawerList, this.mDrawerPane, this.mDrawerLayout, this.navMenuTitles, DataUtil.getMangAnh(this.navMenuTitles.length + 1), this.fragment, R.id.frame_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bao24, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the reload action sets this, so the home button and any other item leave the
        // content as it is.
        Fragment fragment = null;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.action_reload:
                fragment = new Bao24fragment();
                break;
        }
        if (fragment != null) {
            FragmentManager manager = getFragmentManager();
            // Uses the framework FragmentManager, not the support one, because the fragment here
            // is an android.app.Fragment.
            manager.beginTransaction().replace(R.id.frame_container, fragment).commit();
        }
        // The call is passed to the superclass even after the item is handled here, so its return
        // value is what the menu system gets.
        return super.onOptionsItemSelected(item);
    }
}
