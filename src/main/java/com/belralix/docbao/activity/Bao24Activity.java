/*
 * News-section screen with a navigation drawer of nineteen titles; onCreate passes the drawer
 * views, the titles, an icon array and a starting Bao24fragment to an init helper along with the
 * frame_container id. The action bar's home button opens the drawer from the left. The reload menu
 * action replaces the container's content with a new Bao24fragment.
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

public class Bao24Activity extends AppCompatActivity {
    Activity actionbatactivity;
    Fragment fragment;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private RelativeLayout mDrawerPane;
    /**
     * Drawer titles in display order; the icon array size below is derived from their count.
     */
    private String[] navMenuTitles = {"TIN TỨC TRONG NGÀY", "Bóng Đá", "An Ninh - Hình Sự", "Thời Trang", "Thời Trang Hi-tech", "Tài Chính - Bất Động Sản", "Ẩm Thực", "Làm Đẹp", "Phim", "Giáo Dục - Du Học", "Bạn Trẻ Cuộc Sống", "Ca Nhạc - MTV", "Thể Thao", "Phi Thường - Kỳ Quặc", "Công Nghệ Thông Tin", "Ô Tô - Xe Máy", "Thị Trường - Tiêu Dùng", "Du Lịch", "Sức Khỏe Đời Sống"};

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
        this.actionbatactivity = new Bao24Activity();
        // The icon array is requested for navMenuTitles.length + 1 entries, 20 for these 19
        // titles; the drawer layout fills two of init's parameters.
        new init(this, this, this.mDrawerLayout, R.string.hello_world, R.string.hello_world, this.mDrawerList, this.mDrawerPane, this.mDrawerLayout, this.navMenuTitles, DataUtil.getMangAnh(this.navMenuTitles.length + 1), this.fragment, R.id.frame_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bao24, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays null for the home button and any unhandled item, so only reload triggers a
        // fragment replacement.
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
            // Uses the framework FragmentManager to match the android.app.Fragment type used here.
            manager.beginTransaction().replace(R.id.frame_container, fragment).commit();
        }
        // The superclass still receives every item, handled or not, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
