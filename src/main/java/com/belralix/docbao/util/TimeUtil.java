/*
 * Turns a past day-of-month, hour and minute into a Vietnamese relative-time label against the
 * current clock, and strips Vietnamese diacritics from text.
 */
package com.belralix.docbao.util;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class TimeUtil {
    public static String getTimeAgo(int day,int hour,int minute){
        Date time =new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-HH-mm");
        String newtime = formatter.format(time);
        String[] newary = newtime.split("-");
        try {
            int dayCurrent = Integer.parseInt(newary[0]);
            int hourCurrent = Integer.parseInt(newary[1]);
            int minuteCurrent = Integer.parseInt(newary[2]);
            // Any negative field gives the one-hour label.
            if ((day < 0)|(hour < 0 )|(minute < 0)){
                return "1 giờ trước";
            }
            // Only the largest differing unit is reported: day 5 at 10:40 against now day 5 at
            // 12:05 gives "2 giờ trước", ignoring minutes.
            if (dayCurrent - day == 0){
                if (hourCurrent - hour == 0){
                    if (minuteCurrent - minute == 0 ){
                        return " vừa xong";
                    }
                    else {
                        return (minuteCurrent - minute) + " phút trước";
                    }
                }
                else {
                    if (hourCurrent < hour){
                        return "1 giờ trước";
                    }else {
                        return (hourCurrent - hour) + " giờ trước";
                    }
                }
            }else {
                // Days are not month-aware, so day 30 seen on day 2 falls here and yields "1 ngày
                // trước".
                if (dayCurrent < day){
                    return "1 ngày trước";
                }
                else return (dayCurrent - day) + " ngày trước";
            }
        }catch (Exception e){
            return "1 giờ trước";
        }

    }

    public static String  convertKhongDau(String src){
        String temp= Normalizer.normalize(src,Normalizer.Form.NFD);
        Pattern pattern=Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        // NFD splits accented letters into base letters plus combining marks, which are removed; Đ
        // and đ do not decompose, so they are mapped by hand.
        String kq= pattern.matcher(temp).replaceAll("").replaceAll("Đ","D").replaceAll("đ","d");
        return kq;
    }
}
