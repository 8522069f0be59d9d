/*
 * Starts MenuActivity once and walks its start-up state: the tab strip's titles, the home grid's
 * source names read from its Img items, and that tapping a tab moves the pager. It then checks the
 * repeating alarm scheduled at start and the two-press back exit, in that order, on the same
 * activity.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belralix.docbao.alarm.AlarmReceiver;
import com.belralix.docbao.oop.Img;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Test
    public void startShowsTabsHomeGridAndDailyAlarmAndBackTwiceExits() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        // Each tab child is cast to TextView, so the strip is expected to hold only text views;
        // the loop leaves a trailing '|'.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(((TextView) tabs.getChildAt(i)).getText()).append('|');
        }
        assertEquals("Đầu báo|Xổ số|Thời Tiết|Tỷ giá|Hơn nữa|", titles.toString());
        GridView grid = activity.findViewById(R.id.list);
        StringBuilder sources = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            sources.append(((Img) grid.getAdapter().getItem(i)).getName()).append('|');
        }
        assertEquals("Báo 24H|VietnamNet|Ngôi sao|VnExpress|Công Nghệ|Việt báo|Bóng đá 24h|Bóng đá|"
                + "Zing News|Tiền phong|Eva|Sức khỏe|Dân trí|Cafebiz|Cafef|Afamily|Học Tiếng Anh|",
                sources.toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // Tab 3 moves the pager to page 3, so tab index and page index match one to one.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        // The scheduled alarm is read from the shadow AlarmManager, so no real alarm fires during
        // the test.
        ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar uses the default time zone, so the trigger must be 06:05:00 local time.
        assertEquals("6:5:0", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE) + ":" + at.get(Calendar.SECOND));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // A positive gap of at most one day means the next 06:05: today's if it is still ahead,
        // tomorrow's otherwise.
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The first press only shows the toast and leaves the activity running; the second press
        // within the test finishes it.
        activity.onBackPressed();
        assertEquals("Nhấn back 2 lần để thoát", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
