/*
 * Hosts a navigation drawer whose items are the sixteen feed titles below. onCreate hands the
 * drawer, its list and pane, the titles, an icon array and a first Bao24fragment to init, together
 * with the frame_container id. The home button opens the drawer, and the reload item swaps in a
 * new Bao24fragment.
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

public class TechRadarActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private RelativeLayout mDrawerPane;
    android.app.Fragment fragment;
    Activity actionbatactivity;

    /**
     * Drawer item labels; their count sets the size of the icon array passed to init.
     */
    private String[] navMenuTitles = {

            "All TechRadar News", "Computing Feed", "Computing components feed", "Digital home feed", "Gaming feed", "Audio feed",
            "Home cinema feed", "Internet feed", "Mobile computing feed", "Networking feed", "Photography & video capture feed",
            "Portable devices feed", "Software feed", "Phone and communications feed", "Television feed", "World of tech feed"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerPane = (RelativeLayout) findViewById(R.id.drawerPane);

        // Initial content fragment, given to init together with the frame_container id.
        fragment = new Bao24fragment();
        actionbatactivity = new TechRadarActivity();

        new init(this, // truyen vao man hinh main
                this, // man hinh actionbar
                mDrawerLayout, // drawer layout
                R.string.hello_world, // actionbar open drawer
                R.string.hello_world, // actionbar close drawer
                mDrawerList, // listview
                mDrawerPane,
                mDrawerLayout,
                navMenuTitles, // ten items menu
                DataUtil.getMangAnh(navMenuTitles.length + 1), // mang icons
                fragment, // fragment
                R.id.frame_container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bao24, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        android.app.Fragment fragment = null;
        switch (id){
            case android.R.id.home:
                // The home button opens the drawer from the left side.
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.action_reload:
                // Reload builds a new fragment to replace the container's current one; other items
                // leave fragment null, so no transaction runs.
                fragment = new Bao24fragment();
                break;
        }
        if (fragment != null) {
            android.app.FragmentManager fragmentManager = getFragmentManager();
            // Uses the framework FragmentManager, matching the android.app.Fragment type used
            // here.
            fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
        }
        // Every item still passes to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
