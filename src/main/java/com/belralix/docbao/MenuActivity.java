/*
 * Main tabbed screen: it fills a ViewPager with five fragment tabs, links a TabLayout to it, and
 * starts an AlarmService as the activity is created. The pager gets its adapter before
 * setupWithViewPager is called, so the tab layout has pages to mirror when it is attached. The
 * back key is routed through diaLogExit, which only lets the activity close on a second press
 * within two seconds.
 */
package com.belralix.docbao;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.belralix.docbao.alarm.AlarmService;
import com.belralix.docbao.tab.About;
import com.belralix.docbao.tab.Home;
import com.belralix.docbao.tab.TyGiaFragment;
import com.belralix.docbao.tab.ViewPagerAdapter;
import com.belralix.docbao.tab.WheatherFragment;
import com.belralix.docbao.tab.XoSoFragment;

public class MenuActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Time of the last back press in epoch milliseconds; the starting value of 2000 is far in the
     * past, so the first press always shows the hint instead of exiting.
     */
    long back_pressed = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        getSupportActionBar().setElevation(0.0f);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(this.viewPager);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayout);
        this.tabLayout.setupWithViewPager(this.viewPager);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_menu);
        // A failure while creating or starting the alarm is only logged, so the screen still
        // opens.
        try {
            AlarmService alarm = new AlarmService(this);
            alarm.startAlarm();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Home(), "Đầu báo");
        adapter.addFragment(new XoSoFragment(), "Xổ số");
        adapter.addFragment(new WheatherFragment(), "Thời Tiết");
        adapter.addFragment(new TyGiaFragment(), "Tỷ giá");
        adapter.addFragment(new About(), "Hơn nữa");
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every other tab's fragment alive rather than
        // recreating it when it is swiped off screen.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        diaLogExit();
    }

    public void diaLogExit() {
        // Example: a press at time t stores t; a second press at t+1500 passes t+2000 > t+1500 and
        // exits, while one at t+2500 fails the test, shows the toast again and restarts the window
        // from t+2500.
        if (this.back_pressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Nhấn back 2 lần để thoát", Toast.LENGTH_SHORT).show();
            this.back_pressed = System.currentTimeMillis();
        }
    }
}
