/*
 * Shows current weather and a multi-day forecast for a Vietnamese province picked from a spinner.
 * The picked position is saved in shared preferences, and each load reads it back, turns the place
 * name into a Yahoo YQL query URL and runs MyAsyncTask. The task fetches the text off the main
 * thread, then parses the JSON into the text views, a background icon and a horizontal
 * RecyclerView. Loads start only from a spinner selection or the update button, and only when
 * ConnectionDetector reports a connection. The forecasts list is shared by the task and the
 * RecyclerView adapter and is cleared at the start of each load.
 */
package com.belralix.docbao.tab;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belralix.docbao.R;
import com.belralix.docbao.adapter.WheatherAdapter;
import com.belralix.docbao.inter.ConnectionDetector;
import com.belralix.docbao.model.Wheather;
import com.belralix.docbao.parse.DataUtil;
import com.belralix.docbao.share.SharePrefer;
import com.belralix.docbao.util.TimeUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views are looked up once in onCreateView, so checkConnectWhenStarting and the task may only run
 * after that.
 */
public class WheatherFragment extends Fragment {
    private WheatherAdapter adapter;
    private Button btUpdate;

    private TextView tvApSuat, tvDoAm, tvDoLanh, tvGio, tvLan, tvMoc, tvNhietDo, tvNhinXa, tvText, tvCapNhat;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    /**
     * Holds the chosen place, first as a list entry and then rewritten in place into the
     * lower-case, %20-joined form pasted into the query URL.
     */
    String diaDiem = "ha noi", current;
    /**
     * The same list object is filled by each task and handed to the WheatherAdapter, so clearing
     * it also empties what the adapter shows.
     */
    ArrayList<Wheather> forecasts = new ArrayList<>();

    /**
     * The saved preference is an index into this array, so inserting or reordering entries changes
     * which place a stored index points to.
     */
    private String[] listDiaDiem = {"Hà Nội", "An Giang", "Bà Rịa", "Bắc Giang", "Bắc Kạn",
            "Bạc Liêu", "Bắc Ninh", "Bình Định", "Bạc Liêu",
            "Bình Phước", "Bình Dương", "Bến tre", "Bình Thuận",
            "Cao Bằng", "Cà Mau", "Cần Thơ", "Đắc Lắc", "Đà Nẵng", "Đắc Nông", "Đắk Lắk", "Đà Nẵng", "Điện Biên",
            "Đồng Nai", "Đồng Tháp", "Gia Lai", "Hà Giang", "Hà Nam", "Hà Tĩnh", "Hải Dương", "Hải Phòng", "Hồ Chí Minh", "Hậu Giang", "Hòa Bình", "Hưng Yên",
            "Kiên Giang", "Khánh Hòa", "Kontum", "Long An", "Lạng Sơn", "Lào Cai", "Lai Châu", "Lâm Đồng", "Ninh Thuận", "Ninh Bình",
            "Nam Định", "Nghệ An", "Phú Thọ", "Phú Yên", "Quảng Bình", "Quảng Ngãi", "Quảng Nam", "Quảng Ninh", "Quảng Trị", "Sóc Trăng",
            "Sơn La", "Tiền Giang", "Tây Ninh", "Thái Bình", "Thái Nguyên", "Thanh Hóa", "Thừa Thiên Huế", "Tiền Giang", "Trà Vinh", "Tuyên Quang",
            "Vinh", "Vĩnh Long", "Vũng Tàu", "Vĩnh Phúc", "Yên Bái"};
    private ImageView imBack;
    private RelativeLayout llContent;
    private Spinner spinner;
    View rootView;
    SharePrefer share;
    ConnectionDetector connectionDetector;
    /**
     * Only the most recently started task is kept, so that the next load can cancel it.
     */
    MyAsyncTask asyncTask;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wheather, container, false);
        share = new SharePrefer(getActivity());
        connectionDetector = new ConnectionDetector(getActivity());

        // The stored value is used directly as an array index; one outside 0 to listDiaDiem.length
        // - 1 throws here.
        diaDiem = listDiaDiem[share.restoringPreferencesInt("place", "place", "0")];
        Log.v("ok", "diadiem=" + diaDiem);
        diaDiem = TimeUtil.convertKhongDau(diaDiem).toLowerCase();
        // Spaces must be percent-encoded to sit inside the URL; for example, two words joined by
        // one space become word%20word.
        diaDiem = diaDiem.replaceAll(" ", "%20");
        current = "https://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text%3D%22" + diaDiem + "%2C%20vn%22)&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys";


        spinner = (Spinner) rootView.findViewById(R.id.spinner);

        // This ArrayAdapter is a local variable and is separate from the forecast adapter field of
        // the same name.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, listDiaDiem);
        spinner.setAdapter(adapter);
        // Restores the saved position so that the spinner shows the place that loads will read
        // back from preferences.
        spinner.setSelection(share.restoringPreferencesInt("place", "place", "0"));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored as its decimal string. It must be saved before
                // checkConnectWhenStarting runs, because that method reads the place back from
                // preferences, not from diaDiem, so the assignment just below is overwritten
                // there.
                share.savingPreferences("place", "place", "" + position);
                diaDiem = listDiaDiem[position];
                checkConnectWhenStarting();
                Log.v("ok", "save " + position + " và " + listDiaDiem[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvApSuat = (TextView) rootView.findViewById(R.id.tvApSuat);
        tvDoAm = (TextView) rootView.findViewById(R.id.tvDoAm);
        tvDoLanh = (TextView) rootView.findViewById(R.id.tvDoLanh);
        tvGio = (TextView) rootView.findViewById(R.id.tvTocDoGio);
        tvLan = (TextView) rootView.findViewById(R.id.tvLan);
        tvMoc = (TextView) rootView.findViewById(R.id.tvMoc);
        tvNhietDo = (TextView) rootView.findViewById(R.id.tvTemp);
        tvNhinXa = (TextView) rootView.findViewById(R.id.tvNhinXa);
        tvText = (TextView) rootView.findViewById(R.id.tvText);
        tvCapNhat = (TextView) rootView.findViewById(R.id.tvCapNhat);
        imBack = (ImageView) rootView.findViewById(R.id.back);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        btUpdate = (Button) rootView.findViewById(R.id.btUpdate);
        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the load for the saved place; the button is only visible after a check
                // found no connection.
                checkConnectWhenStarting();
            }
        });
        llContent = (RelativeLayout) rootView.findViewById(R.id.llContent);

        return rootView;
    }

    private void checkConnectWhenStarting() {
        // When online, the content is shown and the retry button hidden; when offline, the content
        // is hidden and the button shown, so the user has a way to retry.
        if (connectionDetector.isConnectingToInternet()) {
            llContent.setVisibility(View.VISIBLE);
            btUpdate.setVisibility(View.INVISIBLE);
            // Any exception from reading the index, converting the name or starting the task is
            // shown as a toast instead of crashing the fragment.
            try {
                diaDiem = listDiaDiem[share.restoringPreferencesInt("place", "place", "0")];
                diaDiem = TimeUtil.convertKhongDau(diaDiem).toLowerCase();
                diaDiem = diaDiem.replaceAll(" ", "%20");
                // A load still running for an earlier pick is cancelled, so its days never join
                // the new place's.
                if (asyncTask != null) {
                    asyncTask.cancel(false);
                }
                asyncTask = new MyAsyncTask();
                // The percent-encoded YQL query selects weather.forecast for the woeid of the
                // first geo.places match for the quoted text "<place>, vn", and asks for JSON.
                String url = "https://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text%3D%22" + diaDiem + "%2C%20vn%22)&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys";
                asyncTask.execute(url);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Xảy ra lỗi trong ít phút..", Toast.LENGTH_SHORT).show();
            }
        } else {
            llContent.setVisibility(View.INVISIBLE);
            btUpdate.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "Chưa bật mạng..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An inner, non-static AsyncTask: it reads and writes the fragment's views and its forecasts
     * list directly.
     */
    class MyAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the fetch starts, so the list holds only the days of
            // the place now being loaded.
            forecasts.clear();
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String res = "";
            // Runs off the main thread; the returned string is handed unchanged to onPostExecute
            // on the main thread.
            res = DataUtil.docNoiDung_Tu_URL(params[0]);
            return res;
        }


        @Override
        protected void onPostExecute(String s) {
            // The user left or rotated the screen before the load ended: there is nothing to show.
            if (!isAdded()) {
                return;
            }
            // The spinner is hidden before parsing, so it disappears even when the parse fails.
            progressBar.setVisibility(View.INVISIBLE);
            try {
                // The path query → results → channel must be present. Any missing key or
                // unparsable number throws into the outer catch, which shows a toast. Views
                // already set before the failure keep their new text.
                JSONObject object = new JSONObject(s);
                JSONObject query = object.getJSONObject("query");
                JSONObject results = query.getJSONObject("results");
                JSONObject channel = results.getJSONObject("channel");
                JSONObject location = channel.getJSONObject("location");
                // The city, country and the latitude/longitude pair below are only logged, never
                // shown.
                String dia = location.getString("city") + ", " + location.getString("country");
                Log.v("ok", "dia=" + dia);

                JSONObject wind = channel.getJSONObject("wind");
                // Speed is parsed as an integer, so a decimal value such as "6.2" throws
                // NumberFormatException and ends in the toast.
                tvGio.setText("Tốc độ gió: " + convertDamtoKm(Integer.parseInt(wind.getString("speed"))) + "km/h");
                tvDoLanh.setText("Độ lạnh: " + wind.getString("chill"));

                JSONObject atmosphere = channel.getJSONObject("atmosphere");
                tvDoAm.setText("Độ ẩm: " + atmosphere.getString("humidity") + "%");

                // Visibility is parsed as a float, which selects the float overload of
                // convertDamtoKm.
                tvNhinXa.setText("Tầm nhìn xa: " + convertDamtoKm(Float.parseFloat(atmosphere.getString("visibility"))) + "km");
                tvApSuat.setText("Áp suất: " + atmosphere.getString("pressure") + " in");

                JSONObject astronomy = channel.getJSONObject("astronomy");
                tvMoc.setText("Mặt trời mọc: " + astronomy.getString("sunrise"));
                tvLan.setText("Mặt trời lặn: " + astronomy.getString("sunset"));

                JSONObject item = channel.getJSONObject("item");
                String toaDo = item.getString("lat") + " và " + item.getString("long");
                Log.v("ok", "toaDo= " + toaDo);
                String date = item.getString("pubDate");
                try {
                    // Tokens are taken by position after splitting on single spaces: the second is
                    // the day of the month, the fifth the clock time "h:mm" and the sixth AM or
                    // PM.
                    String[] sub = date.split(" ");
                    String ngay = sub[1];
                    String gio = sub[4];
                    String[] arrgio = gio.split(":");
                    int phut = Integer.parseInt(arrgio[1]);
                    String PM = sub[5];
                    if (PM.equals("PM")) {
                        int h = Integer.parseInt(arrgio[0]);
                        // For PM, 12 is added to the hour but for 12 PM (noon), so 3:05 PM is passed
                        // as day, 15 and 5; 12 AM (midnight) is passed as hour 0.
                        h = h % 12 + 12;
                        tvCapNhat.setText("Cập nhật: " + TimeUtil.getTimeAgo(Integer.parseInt(ngay), h, phut));
                    } else
                        tvCapNhat.setText("Cập nhật: " + TimeUtil.getTimeAgo(Integer.parseInt(ngay), Integer.parseInt(arrgio[0]) % 12, Integer.parseInt(arrgio[1])));
                } catch (Exception e) {

                    tvCapNhat.setText("Cập nhật: " + "1 giờ trước");
                }
                JSONObject condition = item.getJSONObject("condition");
                tvNhietDo.setText(convertFtoC(Integer.parseInt(condition.getString("temp"))) + "°C");
                // The same condition text drives both the translated label and the icon, each
                // matched by its own rules.
                tvText.setText(translate(condition.getString("text")));
                imBack.setImageResource(getIcon(condition.getString("text")));


                JSONArray forecast = item.getJSONArray("forecast");
                for (int i = 0; i < forecast.length(); i++) {
                    JSONObject o = forecast.getJSONObject(i);
                    // Highs and lows are converted to Celsius, but the condition text is stored
                    // untranslated, and every day gets the same drawable.
                    Wheather w = new Wheather(o.getString("date"), o.getString("day"), "" + convertFtoC(Integer.parseInt(o.getString("high"))), "" + convertFtoC(Integer.parseInt(o.getString("low"))),
                            o.getString("text"), R.drawable.ic_menu_eva);
                    forecasts.add(w);
                }

                // A new layout manager and a new adapter are created on every successful load,
                // each bound to the shared forecasts list.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLayoutManager);
                adapter = new WheatherAdapter(forecasts, getActivity());
                recyclerView.setAdapter(adapter);

            } catch (Exception e) {
                Toast.makeText(getActivity(), "Đã xảy ra lỗi, quay lại sau ít phút", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
            super.onPostExecute(s);
        }
    }

    // Fahrenheit to Celsius
    private int convertFtoC(int day) {
        // Integer arithmetic truncates toward zero: 77 gives 45 * 5 / 9 = 25, 50 gives 10, and 31
        // gives -5 / 9 = 0.
        return (day - 32) * 5 / 9;
    }

    // miles to kilometres
    private int convertDamtoKm(int km) {
        // The product is truncated, not rounded: 10 gives 16.09344, which becomes 16.
        return (int) (km * 1.609344);
    }

    private int convertDamtoKm(float km) {
        // The float is widened to double for the product; 6.2 gives about 9.978, which truncates
        // to 9.
        return (int) (km * 1.609344);
    }

    /**
     * Matches lower-cased substrings and returns the first branch that hits, so order decides
     * overlaps. "Light Rain with Thunder" gets the thunder icon before rain is tested, "Partly
     * Cloudy" gets the clear icon before the cloudy branch, and "AM Clouds/PM Sun" gets the sun
     * icon. Text that matches no branch gets the same wind icon as the wind branch.
     */
    private int getIcon(String s) {
        s = s.toLowerCase();
        if (s.contains("sunny") | s.contains("sun")) {
            return R.drawable.ic_w_sun;
        } else if (s.contains("thunder")) {
            return R.drawable.ic_w_thunder;
        } else if (s.contains("rain") | s.contains("showers")) {
            return R.drawable.ic_w_mua;
        } else if (s.contains("drizzle") | s.contains("fog")) {
            return R.drawable.ic_w_suong_mu;
        } else if (s.contains("clear") | s.contains("fair") | s.contains("partly cloudy")) {
            return R.drawable.ic_w_clear;
        } else if (s.contains("mostly cloudy") | s.contains("cloudy") | s.contains("clouds")) {
            return R.drawable.ic_w_may;
        } else if (s.contains("wind")) {
            return R.drawable.ic_w_gio;
        }
        return R.drawable.ic_w_gio;
    }

    /**
     * Matches the whole string ignoring case, so "PARTLY CLOUDY" is translated but "Partly Cloudy
     * Windy" is not. Any unmatched text is returned unchanged, in English. Some inputs share a
     * label, such as the two "Scattered Thunder…" entries.
     */
    private String translate(String s) {
        if (s.equalsIgnoreCase("Fog")) {
            return "Sương mù";
        } else if (s.equalsIgnoreCase("Partly Cloudy")) {
            return "Trời ít mây";
        } else if (s.equalsIgnoreCase("Wind")) {
            return "Nhiều gió";
        } else if (s.equalsIgnoreCase("Mostly Cloudy")) {
            return "Trời nhiều mây";
        } else if (s.equalsIgnoreCase("Cloudy")) {
            return "Nhiều Mây";
        } else if (s.equalsIgnoreCase("Clear")) {
            return "Trời Quang Đãng";
        } else if (s.equalsIgnoreCase("Light Rain")) {
            return "Mưa rào nhẹ";
        } else if (s.equalsIgnoreCase("Drizzle") | s.equalsIgnoreCase("Drizzles")) {
            return "Mưa Phùn";
        } else if (s.equalsIgnoreCase("Light Drizzle")) {
            return "Mưa phùn nhẹ";
        } else if (s.equalsIgnoreCase("Thunderstorm") | s.equalsIgnoreCase("Thunderstorms")) {
            return "Mưa Giông";
        } else if (s.equalsIgnoreCase("Scattered Thunderstorms")) {
            return "Giông rải rác";
        } else if (s.equalsIgnoreCase("Scattered Showers")) {
            return "Mưa rải rác";
        } else if (s.equalsIgnoreCase("Scattered Thundershowers")) {
            return "Giông rải rác";
        } else if (s.equalsIgnoreCase("Heavy Rain")) {
            return "Mưa lớn";
        } else if (s.equalsIgnoreCase("Sunny")) {
            return "Trời Nắng";
        } else if (s.equalsIgnoreCase("Fair") | s.equalsIgnoreCase("Fairs")) {
            return "Trời đẹp";
        } else if (s.equalsIgnoreCase("Thunder") | s.equalsIgnoreCase("Thunders")) {
            return "Sấm sét";
        } else if (s.equalsIgnoreCase("Light Rain with Thunder")) {
            return "Mưa to kèm sấm sét";
        } else if (s.equalsIgnoreCase("Thunder in the Vicinity")) {
            return "Một vài nơi có sấm sét";
        } else if (s.equalsIgnoreCase("Heavy Thunderstorm")) {
            return "Mưa giông";
        } else if (s.equalsIgnoreCase("Heavy Rain/Windy")) {
            return "Mưa lớn kèm gió to";
        } else if (s.equalsIgnoreCase("Mist")) {
            return "Sương mù rải rác";
        } else if (s.equalsIgnoreCase("Mostly Cloudy/Windy")) {
            return "Nhiều Mây, Gió";
        } else if (s.equalsIgnoreCase("Rain")) {
            return "Mưa";
        } else if (s.equalsIgnoreCase("Mostly Sunny")) {
            return "Nắng to";
        } else if (s.equalsIgnoreCase("AM Showers")) {
            return "Có mưa rào buổi sáng";
        } else if (s.equalsIgnoreCase("AM Clouds/PM Sun")) {
            return "Sáng mây/Chiều nắng";
        } else if (s.equalsIgnoreCase("Few Showers")) {
            return "Mưa rào rải rác";
        } else if (s.equalsIgnoreCase("PM Thunderstorms")) {
            return "Buổi chiều sấm sét";
        } else if (s.equalsIgnoreCase("Showers")) {
            return "Mưa rào";
        } else if (s.equalsIgnoreCase("Mostly Clear")) {
            return "Quang đãng";
        } else if (s.equalsIgnoreCase("Breezy")) {
            return "Hay có gió";
        }
        return s;
    }
}
