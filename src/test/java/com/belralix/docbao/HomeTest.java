/*
 * Drives MenuActivity's home grid under Robolectric. One test clicks each of the 17 entries in
 * turn. For each click it checks which activity is started and what lands under "user" in the
 * "kenh" and "them" preferences. The other test removes the active network and checks that the
 * offline alert comes back as a new dialog after its positive button is pressed.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;

import com.belralix.docbao.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Indexed by grid position. Bao24Activity sits at both 0 and 6, so those two entries can only
     * be told apart by the preference values they store.
     */
    private static final Class<?>[] SCREENS = {Bao24Activity.class, VnnActivity.class,
            NgoiSaoActivity.class, ExActivity.class, CnActivity.class, VietBaoActivity.class,
            Bao24Activity.class, BongDaActivity.class, ZingActivity.class, TienPhongActivity.class,
            EvaActivity.class, BacSiActivity.class, DanTriActivity.class, CafeBizActivity.class,
            CafefActivity.class, AfamilyActivity.class, TechRadarActivity.class};
    /**
     * Parallel to SCREENS: the "user" value each entry is expected to leave in "kenh". Null means
     * the entry writes nothing there (positions 7, 8 and 11), and position 6 repeats position 0's
     * "0".
     */
    private static final String[] CHANNELS = {"0", "1", "2", "3", "4", "5", "0", null, null, "7",
            "6", null, "8", "9", "10", "11", "13"};

    @Test
    public void eachEntryOpensItsScreenAndStoresItsChannel() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.list);
        SharedPreferences kenh = activity.getSharedPreferences("kenh", Context.MODE_PRIVATE);
        SharedPreferences them = activity.getSharedPreferences("them", Context.MODE_PRIVATE);
        assertEquals(17, grid.getAdapter().getCount());
        for (int i = 0; i < 17; i++) {
            // Both stores are cleared before every click so a value from an earlier entry cannot
            // satisfy a later entry's null expectation; commit() finishes the clear before the
            // click runs.
            kenh.edit().clear().commit();
            them.edit().clear().commit();
            // A null view is fine here: position and id are both i, and the grid's listener is
            // driven by the position alone.
            grid.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            assertEquals(SCREENS[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals("entry " + i, CHANNELS[i], kenh.getString("user", null));
            // Only entry 6 writes "1001" under "them", and that is what separates it from entry 0,
            // which opens the same screen with the same channel.
            assertEquals("entry " + i, i == 6 ? "1001" : null, them.getString("user", null));
        }
    }

    @Test
    public void offlineShowsTheDialogAgainOnOk() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees itself as offline when the activity starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MenuActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Đọc Báo", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Bạn phải có kết nối internet"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper, so a replacement dialog exists before
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // A different instance shows that a fresh dialog was built, rather than the old one simply
        // kept open.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertEquals(shadowOf(dialog).getMessage(), shadowOf(again).getMessage());
    }
}
