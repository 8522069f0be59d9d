/*
 * Tests TimeUtil: getTimeAgo must word a day, hour and minute as Vietnamese time-ago text relative
 * to the current clock, and convertKhongDau must strip Vietnamese marks, including turning Đ/đ
 * into D/d.
 */
package com.belralix.docbao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.belralix.docbao.util.TimeUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

public class TimeUtilTest {
    private static int[] now() {
        Calendar c = Calendar.getInstance();
        return new int[] {c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    @Test
    public void getTimeAgoTellsTheDistanceFromNow() {
        int[] t;
        String[] got;
        // The loop repeats until the clock fields read before and after the seven calls are equal,
        // so every call and the expected values below use the same day, hour and minute.
        do {
            t = now();
            int d = t[0], h = t[1], m = t[2];
            got = new String[] {TimeUtil.getTimeAgo(d, h, m), TimeUtil.getTimeAgo(d, h, 0),
                    TimeUtil.getTimeAgo(d, 0, m), TimeUtil.getTimeAgo(d, 23, m),
                    TimeUtil.getTimeAgo(1, h, m), TimeUtil.getTimeAgo(31, h, m),
                    TimeUtil.getTimeAgo(-1, h, m)};
        } while (!Arrays.equals(t, now()));
        int d = t[0], h = t[1], m = t[2];
        String now = " vừa xong";
        // The expected strings for the current moment keep a leading space. Worked example: on day
        // 15 at 10:07, (15,10,0) gives "7 phút trước", (15,0,7) gives "10 giờ trước", (15,23,7)
        // gives "1 giờ trước" and (1,10,7) gives "14 ngày trước".
        assertArrayEquals(new String[] {now, m == 0 ? now : m + " phút trước",
                h == 0 ? now : h + " giờ trước", h == 23 ? now : "1 giờ trước",
                d == 1 ? now : (d - 1) + " ngày trước", d == 31 ? now : "1 ngày trước",
                "1 giờ trước"}, got);
    }

    @Test
    public void convertKhongDauDropsMarksAndD() {
        assertEquals("Duong den Da Nang, Tieng Viet", TimeUtil.convertKhongDau("Đường đến Đà Nẵng, Tiếng Việt"));
    }
}
