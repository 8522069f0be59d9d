/*
 * Robolectric tests that drive app classes through Android views and logs. DiaLogIn must show an
 * alert dialog with the given message. BlankFragment must inflate a FrameLayout attached to a
 * window. NewsAdapter and TGAdapter must put an item's fields into fixed TextViews of a row. The
 * last test checks the entries logged under the tag startapp after one call to k.a with a
 * 9000-character message. Each test builds its own activity, and the adapter test reads rows back
 * through the text helper.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralix.docbao.adapter.NewsAdapter;
import com.belralix.docbao.adapter.TGAdapter;
import com.belralix.docbao.dialog.DiaLogIn;
import com.belralix.docbao.oop.TinTuc24H;
import com.belralix.docbao.oop.tg;
import com.belralix.docbao.tab.BlankFragment;
import com.startapp.android.publish.h.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnusedPartsTest {
    @Test
    public void diaLogInShowsTheMessage() {
        new DiaLogIn().start(Robolectric.buildActivity(Activity.class).setup().get(), "Lời nhắn");
        // The Robolectric shadow returns the dialog created most recently, which in this test is
        // the one DiaLogIn showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lời nhắn", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void blankFragmentInflates() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlankFragment fragment = new BlankFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // commit() only schedules the transaction, so without executePendingTransactions the
        // fragment would not yet have a view and the next line would fail.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragment.getView() instanceof FrameLayout);
        // android.R.id.content is the activity's content frame, and setup() has attached the
        // activity's window, so an added fragment view counts as attached.
        assertTrue(fragment.getView().isAttachedToWindow());
    }

    @Test
    public void newsAndTgAdaptersBindTheirRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView parent = new ListView(activity);
        ArrayList<TinTuc24H> news = new ArrayList<>();
        for (String n : new String[] {"một", "hai"}) {
            TinTuc24H item = new TinTuc24H();
            item.setHeadLine("Tin " + n);
            item.setPubDate("2 giờ trước " + n);
            item.setMota("Tóm tắt " + n);
            news.add(item);
        }
        // Position 1 selects the second item ("hai"), and a null convertView makes the adapter
        // build a new row from item_news.
        View row = new NewsAdapter(activity, R.layout.item_news, news).getView(1, null, parent);
        assertEquals("Tin hai|2 giờ trước hai|Tóm tắt hai", text(row, R.id.tv_nature, R.id.tv_des_nature, R.id.tv_mota));
        ArrayList<tg> rates = new ArrayList<>(Arrays.asList(new tg("USD", "Đô la Mỹ", "25000", "25100", "25400"),
                new tg("EUR", "Euro", "27000", "27100", "27900")));
        row = new TGAdapter(activity, R.layout.item_tg, rates).getView(1, null, parent);
        // TGAdapter adds labels and a " - " suffix to each field. The tg constructor's third,
        // fourth and fifth values land in Mua, Chuyển Đổi and Bán respectively, so EUR reads "Mua:
        // 27000 - ", "Chuyển Đổi: 27100 - " and "Bán: 27900".
        assertEquals("EUR - |Tên: Euro - |Mua: 27000 - |Chuyển Đổi: 27100 - |Bán: 27900",
                text(row, R.id.kyhieu, R.id.ten, R.id.mua, R.id.chuyen, R.id.ban));
    }

    /**
     * Joins the texts of the given views with "|" and puts no separator before the first. Each id
     * must name a TextView in the row, or the cast fails.
     */
    private static String text(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(s.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    @Test
    public void startappLogSplitsLongTextInto4000CharPieces() {
        // String.repeat needs Java 11 or later.
        String a = "a".repeat(4000), b = "b".repeat(4000), c = "c".repeat(1000);
        k.a(Log.INFO, a + b + c);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("startapp");
        // The test expects four entries for 9000 characters. First comes a length line, then three
        // pieces of 4000, 4000 and 1000 characters, each prefixed index/last-index, from "0/2:" to
        // "2/2:".
        assertEquals(4, logs.size());
        assertEquals("sb.length = 9000", logs.get(0).msg);
        assertEquals("0/2:" + a, logs.get(1).msg);
        assertEquals("1/2:" + b, logs.get(2).msg);
        assertEquals("2/2:" + c, logs.get(3).msg);
        // The priority passed in (INFO) must reach the pieces as well.
        assertEquals(Log.INFO, logs.get(3).type);
    }
}
