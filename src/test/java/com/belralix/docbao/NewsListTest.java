/*
 * Checks every news source's list screen against the local test site. The opens helper does most
 * of the work. It saves the channel preference, starts the screen and waits through loaded for the
 * list. It then checks both cards, clicks the second and returns the extras of the article
 * activity it started. Other tests cover picking a drawer title, reloading, and a feed missing on
 * both schemes.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belralix.docbao.activity.*;
import com.belralix.docbao.share.sharePreferent;
import com.belralix.docbao.util.TimeUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    /**
     * Time text expected on every second card, whose date is bad; VietnamNet's first card shows it
     * too.
     */
    private static final String LATE = "1 giờ trước";

    @BeforeClass
    public static void serve() {
        Site.serve();
    }

    // Every feed's first item is dated the 5th at 14:30, in its parser's shape; the second has a bad date.
    private static String ago() {
        // Uses the app's own TimeUtil, so the expected text moves with the current clock instead
        // of being fixed.
        return TimeUtil.getTimeAgo(5, 14, 30);
    }

    @Test
    public void bao24CardsOpenShow24() {
        // Channel "0" with no pending position gives the general 24h feed.
        opens(Bao24Activity.class, "0", "Báo 24H", "Tin", "https://www.24h.com.vn/list-", ago(), Show24Activity.class);
    }

    @Test
    public void bongDa24hShowsThe24hFootballFeedOnce() {
        sharePreferent prefs = new sharePreferent();
        // A saved position of "1001" switches Bao24Activity to its football feed, and the closing
        // assertion shows the position is reset to "0" once used.
        prefs.savePostion("1001", RuntimeEnvironment.getApplication());
        opens(Bao24Activity.class, "0", "Báo 24H", "Bóng đá", "https://www.24h.com.vn/list-bd-", ago(), Show24Activity.class);
        assertEquals("0", prefs.restorePostion(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void vietnamNetCardsOpenShowVnn() {
        // Both VietnamNet cards are expected to read LATE, unlike every other source, whose first
        // card uses ago().
        opens(VnnActivity.class, "1", "VietnamNet", "Tin", "https://vietnamnet.vn/list-", LATE, ShowVnnActivity.class);
    }

    @Test
    public void ngoiSaoCardsOpenShowNgoiSao() {
        opens(NgoiSaoActivity.class, "2", "Ngôi sao", "Tin", "https://ngoisao.vnexpress.net/list-", ago(), ShowNgoiSaoActivity.class);
    }

    @Test
    public void vnExpressCardsSkipSubdomainsAndOpenShowEx() {
        // The extra returned also carries the second card's summary under "mota".
        Intent intent = opens(ExActivity.class, "3", "VnExpress", "Tin", "https://vnexpress.net/list-", ago(), ShowExActivity.class);
        assertEquals("Tóm tắt 2", intent.getStringExtra("mota"));
    }

    @Test
    public void vnReviewCardsOpenShowCn() {
        opens(CnActivity.class, "4", "VnReview", "Tin", "https://vnreview.vn/list-", ago(), ShowCnActivity.class);
    }

    @Test
    public void vietBaoCardsOpenShowVietBao() {
        opens(VietBaoActivity.class, "5", "Việt báo", "Tin", "https://vietbao.vn/list-", ago(), ShowVietBaoActivity.class);
    }

    @Test
    public void evaCardsOpenShowEva() {
        opens(EvaActivity.class, "6", "Eva", "Tin", "https://eva.vn/list-", ago(), ShowEvaActivity.class);
    }

    @Test
    public void tienPhongCardsOpenShowTienPhong() {
        opens(TienPhongActivity.class, "7", "Tiền phong", "Tin", "https://tienphong.vn/list-", ago(), ShowTienPhongActivity.class);
    }

    @Test
    public void danTriCardsOpenShowDanTri() {
        // Dân trí's parser reads no summary, so its cards show none.
        opens(DanTriActivity.class, "8", "Dân trí", "Tin", null, "https://dantri.com.vn/list-", ago(), ShowDanTriActivity.class);
    }

    @Test
    public void cafebizCardsShowTheFirstHalfAndOpenShowCafebiz() {
        Intent intent = opens(CafeBizActivity.class, "9", "Cafebiz", "Tin", "https://cafebiz.vn/list-", ago(), ShowCafebizActivity.class);
        // The image extra is checked with the 400_300 path segment it is expected to carry.
        assertEquals("https://cafebiz.vn/400_300/2.jpg", intent.getStringExtra("img"));
    }

    @Test
    public void cafefCardsShowTheFirstHalfAndOpenShowCafef() {
        Intent intent = opens(CafefActivity.class, "10", "Cafef", "Tin", "https://cafef.vn/list-", ago(), ShowCafefActivity.class);
        assertEquals("https://cafef.vn/400_300/2.jpg", intent.getStringExtra("img"));
    }

    @Test
    public void afamilyCardsShowTheFirstHalfAndOpenShowAfamily() {
        Intent intent = opens(AfamilyActivity.class, "11", "Afamily", "Tin", "https://afamily.vn/list-", ago(), ShowAfamilyActivity.class);
        assertEquals("https://afamily.vn/400_300/2.jpg", intent.getStringExtra("img"));
    }

    @Test
    public void techRadarCardsOpenShowTechRadarWithTheContent() {
        Intent intent = opens(TechRadarActivity.class, "13", "TechRadar", "Tin", "https://www.techradar.com/list-", ago(), ShowTechRadarActivity.class);
        assertEquals("https://www.techradar.com/2.jpg", intent.getStringExtra("img"));
        // For TechRadar the "content" extra holds the item's HTML, image tag included.
        assertEquals("<p>Bài 2 <img src=\"https://www.techradar.com/2.jpg\" /></p>", intent.getStringExtra("content"));
    }

    @Test
    public void zingCardsOpenShowZing() {
        // A null channel makes opens leave the preference alone; Zing, Bóng đá and Hello Bác Sĩ
        // are started without one.
        opens(ZingActivity.class, null, "Zing News", "Tin", "https://news.zing.vn/list-", ago(), ShowZingActivity.class);
    }

    @Test
    public void bongDaCardsOpenShowBongDa() {
        opens(BongDaActivity.class, null, "Bóng đá", "Tin", "https://www.bongda.com.vn/list-", ago(), ShowBongDaActivity.class);
    }

    @Test
    public void bacSiCardsOpenShowBacSiWithTheContent() {
        Intent intent = opens(BacSiActivity.class, null, "Hello Bác Sĩ", "Tin", "https://hellobacsi.com/list-", ago(), ShowBacSiActivity.class);
        assertEquals("<p>Bài 2 <img src=\"https://hellobacsi.com/2.jpg\" /></p>", intent.getStringExtra("content"));
    }

    @Test
    public void drawerPicksATitleAndReloadsItsFeed() {
        // Starts with the channel preference as left by the test environment and waits for the
        // first list before touching the drawer.
        Bao24Activity activity = Robolectric.buildActivity(Bao24Activity.class).setup().get();
        ListView first = loaded(activity, null);
        View pane = activity.findViewById(R.id.drawerPane);
        assertEquals(View.GONE, pane.getVisibility());
        // The home menu item toggles the drawer pane from GONE to VISIBLE.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, pane.getVisibility());

        // Drawer item 1 closes the pane, renames the activity and starts a new load; loaded is
        // given the old list so it waits for a replacement view.
        shadowOf((ListView) activity.findViewById(R.id.navList)).performItemClick(1);
        assertEquals(View.GONE, pane.getVisibility());
        assertEquals("Bóng Đá", activity.getTitle().toString());
        ListView picked = loaded(activity, first);
        assertCard(picked, 0, "Bóng đá 1", ago(), "Tóm tắt 1", "Báo 24H");

        // Reload builds yet another list, so the wait is keyed to the previous one again; card 1
        // carries the bad date and so reads LATE.
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        assertCard(loaded(activity, picked), 1, "Bóng đá 2", LATE, "Tóm tắt 2", "Báo 24H");
    }

    @Test
    public void aFeedMissingOnBothSchemesEndsInAnEmptyList() {
        // VietnamNet's "Trang chủ" feed is not on the test site: http and https both answer 404.
        new sharePreferent().SaveKenh(RuntimeEnvironment.getApplication(), "1");
        // Channel "1" is saved just before, so the drawer's item 1 targets the missing feed.
        Activity activity = Robolectric.buildActivity(VnnActivity.class).setup().get();
        ListView first = loaded(activity, null);
        shadowOf((ListView) activity.findViewById(R.id.navList)).performItemClick(1);
        assertEquals(0, loaded(activity, first).getAdapter().getCount());
        // The progress dialog must be closed even though both requests failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Có vẻ như đang có bảo trì hoặc mạng quá chậm, vui lòng quay lại sau.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shorthand for the usual case where summaries are "Tóm tắt " followed by the item number.
     */
    private static Intent opens(Class<? extends Activity> screen, String kenh, String name, String title,
            String link, String time, Class<? extends Activity> article) {
        return opens(screen, kenh, name, title, "Tóm tắt ", link, time, article);
    }

    private static Intent opens(Class<? extends Activity> screen, String kenh, String name, String title,
            String mota, String link, String time, Class<? extends Activity> article) {
        // Null skips the save, so whatever channel is already stored stays in place.
        if (kenh != null) {
            new sharePreferent().SaveKenh(RuntimeEnvironment.getApplication(), kenh);
        }
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = loaded(activity, null);
        // Every feed on the test site holds exactly two items.
        assertEquals(2, list.getAdapter().getCount());
        // A null summary prefix means the summary view is expected to be empty for both cards.
        assertCard(list, 0, title + " 1", time, mota == null ? "" : mota + "1", name);
        assertCard(list, 1, title + " 2", LATE, mota == null ? "" : mota + "2", name);

        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(article.getName(), intent.getComponent().getClassName());
        assertEquals(link + "2.html", intent.getStringExtra("link"));
        assertEquals(title + " 2", intent.getStringExtra("tieu"));
        assertEquals(LATE, intent.getStringExtra("thoigian"));
        return intent;
    }

    /**
     * Waits until list24h exists, is not the view passed as old (compared by identity) and has an
     * adapter, then looks it up again. Passing null accepts any loaded list.
     */
    private static ListView loaded(Activity activity, ListView old) {
        Site.await(() -> {
            ListView list = activity.findViewById(R.id.list24h);
            return list != null && list != old && list.getAdapter() != null;
        });
        return activity.findViewById(R.id.list24h);
    }

    private static void assertCard(ListView list, int position, String... texts) {
        // A null convertView makes the adapter inflate a fresh card for the position.
        View card = list.getAdapter().getView(position, null, list);
        // The texts are compared in this order: title, time, summary, source name, each trimmed.
        int[] ids = {R.id.tv_nature, R.id.tv_des_nature, R.id.tv_mota, R.id.tvAdmin};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) card.findViewById(ids[i])).getText().toString().trim());
        }
    }
}
