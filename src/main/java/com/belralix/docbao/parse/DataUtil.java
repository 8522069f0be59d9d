package com.belralix.docbao.parse;

import com.belralix.docbao.R;

import org.jsoup.Jsoup;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Static helpers only: two ways to read a URL as text, and the drawer icon table.
 */
public class DataUtil {

    /**
     * Reads the whole answer line by line as UTF-8; each line gets a "\n". Any failure is only
     * printed, so the caller gets what was read so far, or "".
     */
    public static String docNoiDung_Tu_URL(String theUrl) {
        StringBuilder content = new StringBuilder();
        try {
            URL url = new URL(theUrl);
            URLConnection urlConnection = url.openConnection();
            // UTF-8 is fixed here, whatever charset the server declares.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line endings, so "\n" is put back; the last line gets one even
                // when the source had none.
                content.append(line + "\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * Fetches through Jsoup, which follows redirects, and returns the raw body whatever its
     * content type, so RSS and XML feeds come back as text. "" when the page can't be read.
     */
    public static String docNoiDung_Tu_URL_By_Web(String theUrl) {
        try {
            // On any failure the method returns "" rather than a partial body, unlike
            // docNoiDung_Tu_URL.
            return Jsoup.connect(theUrl).ignoreContentType(true).execute().body();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Drawer icons: the source icons in Home's order, repeated when more are asked for, e.g. the
     * 18th entry is the first icon again.
     */
    public static int[] getMangAnh(int n) {
        // Seventeen icons. Drawer row i takes icon i, so this order has to follow Home's source
        // order.
        int[] hinh = {R.drawable.ic_menu_24h, R.drawable.ic_menu_vnn, R.drawable.ic_menu_ngoisao,
                R.drawable.ic_menu_vne, R.drawable.ic_menu_vnr, R.drawable.ic_menu_vietbao,
                R.drawable.ic_menu_bongda_24h, R.drawable.ic_menu_bongda, R.drawable.ic_menu_zing,
                R.drawable.ic_menu_tien_phong, R.drawable.ic_menu_eva, R.drawable.ic_menu_bac_si,
                R.drawable.ic_menu_dan_tri, R.drawable.ic_menu_cafebiz, R.drawable.ic_menu_cafef,
                R.drawable.ic_menu_afamily, R.drawable.ic_menu_tr};
        int[] mang = new int[n];
        // i % 17 keeps the index in 0..16 for any n, e.g. i = 17 gives 0. An n of 0 gives an empty
        // array, and a negative n throws NegativeArraySizeException.
        for (int i = 0; i < n; i++)
            mang[i] = hinh[i % hinh.length];
        return mang;
    }
}
