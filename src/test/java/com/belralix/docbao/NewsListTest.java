package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralix.docbao.activity.Bao24Activity;
import com.belralix.docbao.activity.Show24Activity;
import com.belralix.docbao.share.sharePreferent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    @BeforeClass
    public static void serve() {
        Site.serve();
    }

    @Test
    public void bao24ListsTheFeedAndOpensTheArticle() {
        new sharePreferent().SaveKenh(RuntimeEnvironment.getApplication(), "0");
        Bao24Activity activity = Robolectric.buildActivity(Bao24Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list24h);
        Site.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View card = list.getAdapter().getView(0, null, list);
        assertEquals("Tin thứ nhất", ((TextView) card.findViewById(R.id.tv_nature)).getText().toString());
        assertEquals("Tóm tắt một", ((TextView) card.findViewById(R.id.tv_mota)).getText().toString());
        assertEquals("Báo 24H", ((TextView) card.findViewById(R.id.tvAdmin)).getText().toString());

        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Show24Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.24h.com.vn/tin-tuc/bai-1.html", intent.getStringExtra("link"));

        Show24Activity show = Robolectric.buildActivity(Show24Activity.class, intent).setup().get();
        WebView web = show.findViewById(R.id.webV);
        Site.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>Tin thứ nhất</h1>"));
        assertTrue(html.contains("Nội dung bài một"));
        assertFalse(html.contains("Bài liên quan"));
    }
}
