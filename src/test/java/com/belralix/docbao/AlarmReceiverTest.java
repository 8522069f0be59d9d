/*
 * Schedules the app's alarm through AlarmService, fires it by hand, and counts the notifications
 * it leaves. Without the noti setting only every second alarm notifies; once noti is "1", every
 * alarm does.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Looper;

import com.belralix.docbao.alarm.AlarmService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Clearing first makes the returned count cover this one alarm alone, and idling the main
     * looper lets the broadcast be handled before counting.
     */
    private int fire() throws Exception {
        notifications.cancelAll();
        new AlarmService(app).startAlarm();
        PendingIntent alarm = shadowOf(app.getSystemService(AlarmManager.class))
                .getNextScheduledAlarm().operation;
        alarm.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(notifications).size();
    }

    @Test
    public void notifiesEverySecondAlarmOrEveryAlarmWhenNotiIsOn() throws Exception {
        // The five fires share the receiver's state, so their order matters: 0, 1, 0 alternates,
        // and by that rhythm the fifth fire would give 0, but it gives 1 once noti is "1".
        assertEquals(0, fire());
        assertEquals(1, fire());
        assertEquals(0, fire());
        // commit writes synchronously, so the next fire already reads the new value.
        app.getSharedPreferences("noti", 0).edit().putString("noti", "1").commit();
        assertEquals(1, fire());
        assertEquals(1, fire());
        PendingIntent open = shadowOf(notifications).getNotification(0).contentIntent;
        assertEquals(MenuActivity.class.getName(),
                shadowOf(open).getSavedIntent().getComponent().getClassName());
    }
}
