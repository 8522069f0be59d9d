/*
 * Checks the article screens against pages from Site. Each screen is opened with the link, title
 * and time extras, and the test waits until its web view has loaded something. A screen that finds
 * its content must show built HTML with the header and without the cut parts. A page without the
 * expected containers, or a missing content extra, must make the screen fall back to loading the
 * link itself. Further tests leave screens while loads are pending, and drive the reload, open,
 * copy and share menu items.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.belralix.docbao.activity.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    private static final String TITLE = "Tiêu đề";
    private static final String TIME = "2 giờ trước";
    /**
     * Twenty copies of the sentence, 460 characters of text, followed by a script holding "BỎ";
     * the screens that show the content extra must drop that script, or article fails.
     */
    private static final String LONG = "<p>" + "Nội dung bài viết dài. ".repeat(20) + "</p><script>BỎ</script>";

    @BeforeClass
    public static void serve() {
        // Runs once before any test in the class, so every link below is answered for the whole
        // run.
        Site.serve();
    }

    /**
     * extras are read as key/value pairs, e.g. ("img", url) puts img=url; an odd count fails with
     * an index error on the last key.
     */
    private static Activity open(Class<? extends Activity> screen, String link, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("link", link).putExtra("tieu", TITLE).putExtra("thoigian", TIME);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup takes the screen through create, start and resume, which is where its load begins.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowWebView web = web(activity);
        // Either kind of load ends the wait, so the article and loadsTheLink checks can each then
        // see which one happened.
        Site.await(() -> web.getLastLoadDataWithBaseURL() != null || web.getLastLoadedUrl() != null);
        return activity;
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webV));
    }

    /** The page as shown: header and body; the parts a screen cuts away hold "BỎ" in the pages. */
    private static String article(Class<? extends Activity> screen, String link, String... extras) {
        ShadowWebView web = web(open(screen, link, extras));
        // A fallback to the raw URL must not have happened here; the screen had to build its own
        // HTML.
        assertNull(web.getLastLoadedUrl());
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>" + TITLE + "</h1>") && html.contains(TIME) && html.contains("Nội dung"));
        assertFalse(html, html.contains("BỎ"));
        return html;
    }

    /**
     * The URL must equal the link exactly, and no built HTML may have been loaded first.
     */
    private static void loadsTheLink(Class<? extends Activity> screen, String link, String... extras) {
        ShadowWebView web = web(open(screen, link, extras));
        assertNull(web.getLastLoadDataWithBaseURL());
        assertEquals(link, web.getLastLoadedUrl());
    }

    @Test
    public void show24CutsRelatedLinks() {
        // The 24h screen on this page must keep the article but drop its related-links box.
        assertFalse(article(Show24Activity.class, "https://www.24h.com.vn/list-2.html").contains("Bài liên quan"));
    }

    @Test
    public void vnnReadsArticleContentOrArticleText() {
        // Each two-page test feeds the primary container (show-bai) and then the alternate one
        // (show-phu), so both branches named by the test are reached.
        article(ShowVnnActivity.class, "https://vietnamnet.vn/show-bai.html");
        article(ShowVnnActivity.class, "https://vietnamnet.vn/show-phu.html");
    }

    @Test
    public void ngoiSaoClearsImageStyles() {
        article(ShowNgoiSaoActivity.class, "https://ngoisao.vnexpress.net/show-bai.html");
    }

    @Test
    public void exShowsSummaryAndReadsContentDetailOrFckDetail() {
        // The mota extra must appear in bold in the built page.
        assertTrue(article(ShowExActivity.class, "https://vnexpress.net/show-bai.html", "mota", "Mô tả").contains("<b>Mô tả</b>"));
        article(ShowExActivity.class, "https://vnexpress.net/show-phu.html", "mota", "Mô tả");
    }

    @Test
    public void cnClearsImageStyles() {
        article(ShowCnActivity.class, "https://vnreview.vn/show-bai.html");
    }

    @Test
    public void vietBaoReadsDetailBoxOrContent() {
        article(ShowVietBaoActivity.class, "https://vietbao.vn/show-bai.html");
        article(ShowVietBaoActivity.class, "https://vietbao.vn/show-phu.html");
    }

    @Test
    public void tienPhongReadsArticleBodyOrItsAlternate() {
        article(ShowTienPhongActivity.class, "https://tienphong.vn/show-bai.html");
        article(ShowTienPhongActivity.class, "https://tienphong.vn/show-phu.html");
    }

    @Test
    public void evaCutsSocialIconsAndEventBoxes() {
        article(ShowEvaActivity.class, "https://eva.vn/show-bai.html");
    }

    @Test
    public void danTriJoinsEveryContentBlock() {
        String html = article(ShowDanTriActivity.class, "https://dantri.com.vn/show-bai.html");
        // Both blocks must appear, so the screen joins every content block, not just the first.
        assertTrue(html, html.contains("Nội dung một") && html.contains("Nội dung hai"));
    }

    @Test
    public void cafebizShowsTheImageAndReadsDetailContentOrContent() {
        String img = "https://cafebiz.vn/a.jpg";
        // The image extra must be written with exactly this markup: single quotes and a full
        // width, while cafef below uses no width.
        assertTrue(article(ShowCafebizActivity.class, "https://cafebiz.vn/show-bai.html", "img", img)
                .contains("<img src='" + img + "' width='100%'/>"));
        article(ShowCafebizActivity.class, "https://cafebiz.vn/show-phu.html", "img", img);
    }

    @Test
    public void cafefShowsTheImageAndReadsDetailContentOrMainContent() {
        String img = "https://cafef.vn/a.jpg";
        assertTrue(article(ShowCafefActivity.class, "https://cafef.vn/show-bai.html", "img", img)
                .contains("<img src='" + img + "'/>"));
        article(ShowCafefActivity.class, "https://cafef.vn/show-phu.html", "img", img);
    }

    @Test
    public void afamilyCutsFooterAndRelatedAndReadsPostContentOrDivFirst() {
        article(ShowAfamilyActivity.class, "https://afamily.vn/show-bai.html");
        article(ShowAfamilyActivity.class, "https://afamily.vn/show-phu.html");
    }

    @Test
    public void techRadarShowsTheImageAndTheCleanedContentExtra() {
        String img = "https://www.techradar.com/a.jpg";
        // The body comes from the content extra LONG rather than the page, so the script inside it
        // must be stripped.
        assertTrue(article(ShowTechRadarActivity.class, "https://www.techradar.com/show-bai.html", "img", img, "content", LONG)
                .contains("<img src='" + img + "' width='100%'/>"));
    }

    @Test
    public void zingCleansTheBodyAndImageSizes() {
        article(ShowZingActivity.class, "https://news.zing.vn/show-bai.html");
    }

    @Test
    public void bongDaCutsRelatedBoxesAndImageSizes() {
        article(ShowBongDaActivity.class, "https://www.bongda.com.vn/show-bai.html");
    }

    @Test
    public void bacSiShowsTheCleanedContentExtra() {
        article(ShowBacSiActivity.class, "https://hellobacsi.com/show-bai.html", "content", LONG);
    }

    @Test
    public void singleContainerScreensLoadTheLinkWithoutIt() {
        // The show-trong pages lack the containers each screen looks for, so every loadsTheLink
        // test expects the plain link to load.
        loadsTheLink(Show24Activity.class, "https://www.24h.com.vn/show-trong.html");
    }

    @Test
    public void twoContainerScreensLoadTheLinkWithoutEither() {
        loadsTheLink(ShowVietBaoActivity.class, "https://vietbao.vn/show-trong.html");
    }

    @Test
    public void exLoadsTheLinkWithoutEitherContainer() {
        loadsTheLink(ShowExActivity.class, "https://vnexpress.net/show-trong.html", "mota", "Mô tả");
    }

    @Test
    public void bongDaLoadsTheLinkWithoutBody() {
        loadsTheLink(ShowBongDaActivity.class, "https://www.bongda.com.vn/show-trong.html");
    }

    @Test
    public void danTriLoadsTheLinkWithoutContentBlocks() {
        loadsTheLink(ShowDanTriActivity.class, "https://dantri.com.vn/show-trong.html");
    }

    @Test
    public void contentExtraScreensLoadTheLinkWithoutContent() {
        // The same link that builds an article above, but with no content extra, must load as a
        // URL, so this screen builds its body only from the extra.
        loadsTheLink(ShowTechRadarActivity.class, "https://www.techradar.com/show-bai.html");
    }

    /** Back or rotation while the article still loads: the dialog goes with the screen, nothing lands after. */
    @Test
    public void leavingWhileTheArticleLoadsDropsItsDialogAndItsLoad() {
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is queued in loads instead of run, keeping each screen's fetch pending
        // until it is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        for (Class<? extends Activity> screen : List.of(Show24Activity.class, ShowAfamilyActivity.class,
                ShowBacSiActivity.class, ShowBongDaActivity.class, ShowCafebizActivity.class, ShowCafefActivity.class,
                ShowCnActivity.class, ShowDanTriActivity.class, ShowEvaActivity.class, ShowExActivity.class,
                ShowNgoiSaoActivity.class, ShowTechRadarActivity.class, ShowTienPhongActivity.class,
                ShowVietBaoActivity.class, ShowVnnActivity.class, ShowZingActivity.class)) {
            // Every screen gets the same link and no title or time extras; the test only needs its
            // dialog and its load to start.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("link", "https://www.24h.com.vn/list-2.html");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            // The latest dialog is the loading dialog the screen just showed, and it must still be
            // showing at this point.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(screen.getSimpleName(), dialog.isShowing());
            // Pause, stop and destroy, as back or rotation would, must dismiss the dialog along
            // with the screen.
            controller.pause().stop().destroy();
            assertFalse(screen.getSimpleName(), dialog.isShowing());
            // Runs the pending fetches only after destroy, then idles the main looper so their
            // results are delivered; neither load may reach the web view.
            loads.forEach(Runnable::run);
            // Clearing keeps the next screen's run limited to its own fetch.
            loads.clear();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowWebView web = web(controller.get());
            assertTrue(screen.getSimpleName(), web.getLastLoadedUrl() == null && web.getLastLoadDataWithBaseURL() == null);
        }
    }

    @Test
    public void articleMenuReloadsOpensCopiesAndSharesTheLink() {
        String link = "https://www.24h.com.vn/list-2.html";
        Activity activity = open(Show24Activity.class, link);
        ShadowWebView web = web(activity);
        // Kept by reference, so reload counts as done once a new load object arrives, even if its
        // HTML is the same.
        ShadowWebView.LoadDataWithBaseURL first = web.getLastLoadDataWithBaseURL();
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        Site.await(() -> web.getLastLoadDataWithBaseURL() != first);

        // Open must load the link itself in the web view rather than built HTML.
        shadowOf(activity).clickMenuItem(R.id.action_go);
        assertEquals(link, web.getLastLoadedUrl());

        shadowOf(activity).clickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Copy puts the plain link into the primary clip and shows this exact toast.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Đã copy link bài viết này.", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share wraps a text intent in the system chooser, so the link is read from the chooser's
        // inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
