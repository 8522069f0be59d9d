/*
 * Tests pages 1 to 3 of MenuActivity's pager (lottery results, weather, exchange rates) and the
 * XSActivity, TGActivity and GVActivity screens against the local test site. The tab helper builds
 * the menu on first use and moves the pager. It then hands back the page fragment's view, and the
 * tests wait on its text through Site.await. Some tests swap the AsyncTask executor for a list,
 * queuing loads so they can run only after spinner picks, a recreate or a destroy. Tests that
 * rename or write files under the site root undo it in finally.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belralix.docbao.activity.GVActivity;
import com.belralix.docbao.activity.TGActivity;
import com.belralix.docbao.activity.XSActivity;
import com.belralix.docbao.util.TimeUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    @BeforeClass
    public static void serve() {
        Site.serve();
    }

    /**
     * JUnit makes a new instance per test, so each test builds its own menu activity on first call
     * to tab.
     */
    private MenuActivity menu;

    private View tab(int position) {
        if (menu == null) {
            menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        }
        ViewPager pager = menu.findViewById(R.id.pager);
        // Passing false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(position, false);
        // The view is read from the fragment returned by the pager's adapter for that position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Joins the text of every TextView under the view, depth first, with '|', adding a separator
     * only between non-empty texts. Children "", "USD", "", "US DOLLAR" give "USD|US DOLLAR";
     * views that are neither text nor groups add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (!(view instanceof ViewGroup)) {
            return "";
        }
        StringBuilder all = new StringBuilder();
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = texts(group.getChildAt(i));
            all.append(all.length() > 0 && !text.isEmpty() ? "|" : "").append(text);
        }
        return all.toString();
    }

    /**
     * Identifies an icon by the drawable resource id it was built from.
     */
    private static int icon(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void lotteryPickFillsThePrizes() {
        View tab = tab(1);
        // Waits for the default feed's first result before changing the pick, so that load cannot
        // overwrite the next one.
        Site.await(() -> text(tab, R.id.tvTieu).equals("XSMB 05/06"));
        assertEquals("10000", text(tab, R.id.tvDacBiet));
        ((Spinner) tab.findViewById(R.id.spin)).setSelection(1, false);
        Site.await(() -> text(tab, R.id.tvTieu).equals("XSAG 08/06"));
        assertEquals("123456", text(tab, R.id.tvDacBiet));
        assertEquals("11111", text(tab, R.id.tvNhat));
        assertEquals("22222", text(tab, R.id.tvNhi));
        // Prizes with several numbers are joined with " - ".
        assertEquals("33333 - 44444", text(tab, R.id.tvBa));
        assertEquals("44", text(tab, R.id.tvBon));
        assertEquals("55", text(tab, R.id.tvNam));
        assertEquals("66", text(tab, R.id.tvSau));
        assertEquals("77 - 78", text(tab, R.id.tvBay));
    }

    @Test
    public void lotteryResultWithoutPrizeLinesShowsItRaw() {
        View tab = tab(1);
        Site.await(() -> text(tab, R.id.tvTieu).equals("XSMB 05/06"));
        ((Spinner) tab.findViewById(R.id.spin)).setSelection(2, false);
        Site.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("XSBD 09/06", shadowOf(dialog).getTitle().toString());
        assertEquals("Fri, 09 Jun 2017 16:30:00 +0700\n\nĐang chờ kết quả",
                shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void lotteryFeedThatCannotBeReadOffersUpdate() {
        View tab = tab(1);
        Site.await(() -> text(tab, R.id.tvTieu).equals("XSMB 05/06"));
        ((Spinner) tab.findViewById(R.id.spin)).setSelection(3, false);
        Site.await(() -> tab.findViewById(R.id.btUpdate).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.llContent).getVisibility());
        assertEquals("Xảy ra lỗi trong ít phút..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lotteryMoreOpensTheFeedsDrawer() {
        tab(1).findViewById(R.id.btThem).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(XSActivity.class.getName(), intent.getComponent().getClassName());

        XSActivity xs = Robolectric.buildActivity(XSActivity.class, intent).setup().get();
        ListView drawer = xs.findViewById(R.id.navList);
        // The lottery drawer holds 41 entries.
        assertEquals(41, drawer.getAdapter().getCount());
        // The first load must finish before the drawer click, or its result could land after the
        // picked feed's.
        Site.await(() -> ((ListView) xs.findViewById(R.id.list24h)).getAdapter() != null);
        // Drawer item 3 retitles the screen and loads that province's feed, whose second card is
        // dated 01/06.
        shadowOf(drawer).performItemClick(3);
        assertEquals("An Giang", xs.getTitle().toString());
        Site.await(() -> {
            ListView list = xs.findViewById(R.id.list24h);
            return list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        ListView list = xs.findViewById(R.id.list24h);
        View card = list.getAdapter().getView(1, null, list);
        assertEquals("XSAG 01/06", text(card, R.id.tv_nature));
        assertEquals("Xổ số", text(card, R.id.tvAdmin));
    }

    @Test
    public void weatherPickShowsTheForecast() {
        View tab = tab(2);
        // Waits for the default place's reading before changing the spinner.
        Site.await(() -> text(tab, R.id.tvTemp).equals("30°C"));
        ((Spinner) tab.findViewById(R.id.spinner)).setSelection(1, false);
        Site.await(() -> text(tab, R.id.tvTemp).equals("25°C"));
        assertEquals("Mưa rào", text(tab, R.id.tvText));
        assertEquals(R.drawable.ic_w_mua, icon(tab.findViewById(R.id.back)));
        assertEquals("Tốc độ gió: 16km/h", text(tab, R.id.tvTocDoGio));
        // The update time is the 5th at 15:00, turned into relative text with the app's own
        // TimeUtil.
        assertEquals("Cập nhật: " + TimeUtil.getTimeAgo(5, 15, 0), text(tab, R.id.tvCapNhat));

        // The forecast rows sit two levels inside the recycler view's first child.
        ViewGroup days = (ViewGroup) ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.recyclerview))
                .getChildAt(0)).getChildAt(0);
        assertEquals(2, days.getChildCount());
        assertEquals("Mon 05/6/2017|35°C|26°C|Giông", texts(days.getChildAt(0)));
        assertEquals(R.drawable.ic_t_thundershowers, icon(days.getChildAt(0).findViewById(R.id.img)));
        assertEquals("Tue 06/6/2017|33°C|25°C|Nhiều Mây", texts(days.getChildAt(1)));
        assertEquals(R.drawable.ic_t_mostly_cloudy, icon(days.getChildAt(1).findViewById(R.id.img)));
    }

    @Test
    public void weatherPicksInQuickSuccessionShowTheLastPlaceOnly() {
        View tab = tab(2);
        Site.await(() -> text(tab, R.id.tvTemp).equals("30°C"));
        List<Runnable> loads = new ArrayList<>();
        // Each AsyncTask's work is queued instead of run, so all three picks start before any load
        // finishes.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        for (int place : new int[] {1, 0, 1}) {
            ((Spinner) tab.findViewById(R.id.spinner)).setSelection(place, false);
            // Idling after each pick lets its task be submitted before the next selection.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, loads.size());
        // The queued loads run in pick order and their results are delivered on the idle below.
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // Place 1's reading with two forecast rows means only the last pick's data is shown, with
        // no rows stacked from earlier loads.
        assertEquals("25°C", text(tab, R.id.tvTemp));
        assertEquals(2, ((ViewGroup) ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.recyclerview))
                .getChildAt(0)).getChildAt(0)).getChildCount());
    }

    @Test
    public void weatherUpdatedAtNoonCountsFromNoon() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        File dir = new File(Site.ROOT, "query.yahooapis.com/v1/public");
        // The place that follows An Giang gets a page built from An Giang's file, with "ba%20ria"
        // replacing "an%20giang" in the file name.
        File anGiang = dir.listFiles((d, name) -> name.contains("an%20giang"))[0];
        File baRia = new File(dir, anGiang.getName().replace("an%20giang", "ba%20ria"));
        try {
            // Local time 18:30, and a page published at noon today
            LocalTime utc = LocalTime.now(ZoneOffset.UTC);
            // Minutes to add to UTC to make local time 18:30. At 10:00 UTC, (1110 - 600 + 1440) %
            // 1440 = 510, so GMT+08:30. The added 1440 keeps the result non-negative before the
            // modulo.
            int shift = (18 * 60 + 30 - utc.getHour() * 60 - utc.getMinute() + 1440) % 1440;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", shift / 60, shift % 60)));
            String page = new String(Files.readAllBytes(anGiang.toPath()), StandardCharsets.UTF_8);
            // Calendar reads today's day in the shifted zone, so the page is stamped at noon today
            // local time.
            page = page.replace("05 Jun 2017 03:00 PM", Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    + " Jun 2017 12:00 PM");
            Files.write(baRia.toPath(), page.getBytes(StandardCharsets.UTF_8));
            View tab = tab(2);
            Site.await(() -> text(tab, R.id.tvTemp).equals("30°C"));
            ((Spinner) tab.findViewById(R.id.spinner)).setSelection(2, false);
            Site.await(() -> text(tab, R.id.tvTemp).equals("25°C"));
            // From 12:00 to 18:30 is six and a half hours, expected to read "6 giờ trước".
            assertEquals("Cập nhật: 6 giờ trước", text(tab, R.id.tvCapNhat));
        } finally {
            // The default zone is JVM-wide and the written page sits in the shared site tree, so
            // both are undone even on failure.
            TimeZone.setDefault(zone);
            baRia.delete();
        }
    }

    @Test
    public void offlineTabsHideTheContentAndShowUpdate() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Each of the three tabs must end with its content INVISIBLE and the update button
        // VISIBLE.
        for (int position = 1; position <= 3; position++) {
            View tab = tab(position);
            Site.await(() -> tab.findViewById(R.id.btUpdate).getVisibility() == View.VISIBLE);
            assertEquals(View.INVISIBLE, tab.findViewById(R.id.llContent).getVisibility());
        }
        assertEquals("Chưa bật mạng..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeRateTabShowsHeaderAndRatesInFeedOrder() {
        ViewGroup table = tab(3).findViewById(R.id.tbLayout);
        // Three rows: the header and one per currency, in the order the feed lists them.
        Site.await(() -> table.getChildCount() == 3);
        assertEquals("No|Tên|Mua|Đổi|Bán", texts(table.getChildAt(0)));
        assertEquals("USD|US DOLLAR|22670|22680|22740", texts(table.getChildAt(1)));
        assertEquals("EUR|EURO|25300|25376|25600", texts(table.getChildAt(2)));
    }

    @Test
    public void exchangeRateFailureOffersUpdate() {
        File feed = new File(Site.ROOT, "www.vietcombank.com.vn/exchangerates/ExrateXML.aspx");
        File away = new File(feed.getPath() + ".away");
        // Renaming the feed away makes the request for it fail; the file comes back in finally
        // before the retry.
        assertTrue(feed.renameTo(away));
        try {
            View tab = tab(3);
            Site.await(() -> tab.findViewById(R.id.btUpdate).getVisibility() == View.VISIBLE);
        } finally {
            away.renameTo(feed);
        }
        // tab reuses the same menu activity, so this is the page that failed.
        View tab = tab(3);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.llContent).getVisibility());
        assertEquals("Xảy ra lỗi trong ít phút..", ShadowToast.getTextOfLatestToast());
        // Pressing update reloads the now-present feed and fills the table.
        tab.findViewById(R.id.btUpdate).performClick();
        ViewGroup table = tab.findViewById(R.id.tbLayout);
        Site.await(() -> table.getChildCount() == 3);
        assertEquals("No|Tên|Mua|Đổi|Bán", texts(table.getChildAt(0)));
    }

    @Test
    public void tabsRotatedBeforeTheirLoadsEndLoadAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // Saved picks make the lottery and weather tabs start on index 3.
        app.getSharedPreferences("xoso", Context.MODE_PRIVATE).edit().putString("xoso", "3").commit();
        app.getSharedPreferences("place", Context.MODE_PRIVATE).edit().putString("place", "3").commit();
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        // The recreate happens while every load is still queued, so the first activity's tasks
        // finish only after it is gone.
        controller.recreate();
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup table = controller.get().findViewById(R.id.tbLayout);
        // A full table in the recreated activity shows its tabs started their own loads instead of
        // relying on the dropped ones.
        assertEquals(3, table.getChildCount());
    }

    @Test
    public void tgActivityListsTheRatesWithTheFeedTime() {
        TGActivity activity = Robolectric.buildActivity(TGActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView2);
        Site.await(() -> list.getAdapter() != null);
        // txtTeo shows the feed's time stamp as written.
        assertEquals("6/5/2017 8:30:00 AM", text(activity.getWindow().getDecorView(), R.id.txtTeo));
        assertEquals(2, list.getAdapter().getCount());
        // Each row's fields are laid out with their own labels and " - " separators.
        assertEquals("USD - |Tên: US DOLLAR - |Mua: 22670 - |Chuyển Đổi: 22680 - |Bán: 22740",
                texts(list.getAdapter().getView(0, null, list)));
        assertEquals("EUR - |Tên: EURO - |Mua: 25300 - |Chuyển Đổi: 25376 - |Bán: 25600",
                texts(list.getAdapter().getView(1, null, list)));
    }

    @Test
    public void gvActivityShowsTheGoldTablesCutFromThePage() {
        GVActivity activity = Robolectric.buildActivity(GVActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webV);
        Site.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The page is handed to the WebView through loadDataWithBaseURL, whose last data the
        // shadow keeps.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<b>SJC 36.500</b>"));
        assertTrue(html.contains("<b>PNJ 35.900</b>"));
        // Only the gold tables are kept, so other text from the page, such as "Quảng cáo", is left
        // out.
        assertFalse(html.contains("Quảng cáo"));
    }

    @Test
    public void leavingWhileTheGoldPriceLoadsDropsItsDialogAndItsLoad() {
        List<Runnable> loads = new ArrayList<>();
        // The gold-price load is queued so the activity can be torn down before it runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        ActivityController<GVActivity> gv = Robolectric.buildActivity(GVActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        gv.pause().stop().destroy();
        // Destroying the activity must close the progress dialog.
        assertFalse(dialog.isShowing());
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // The load run after destroy must not hand any data to the WebView.
        assertNull(shadowOf((WebView) gv.get().findViewById(R.id.webV)).getLastLoadDataWithBaseURL());
    }
}
