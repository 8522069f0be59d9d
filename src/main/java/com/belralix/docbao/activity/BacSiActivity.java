/*
 * Shows the Hello Bác Sĩ RSS feed as a list of cards. An AsyncTask shows a progress dialog, parses
 * the feed off the UI thread into parallel per-tag lists, builds TinTuc24H items from them and
 * then binds a CardAdapter. Tapping a card opens ShowBacSiActivity with that entry's content HTML,
 * link, title and relative time. The lists are matched purely by index, so they line up only when
 * every item has each tag exactly once. The whole parse sits in one try block, so a failure keeps
 * whatever items were built before it.
 */
package com.belralix.docbao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belralix.docbao.R;
import com.belralix.docbao.adapter.CardAdapter;
import com.belralix.docbao.oop.TinTuc24H;
import com.belralix.docbao.util.TimeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BacSiActivity extends AppCompatActivity {
    private CardAdapter adapter;
    private ListView list24h;
    /**
     * Scratch array reused first for splitting descriptions and then for splitting content HTML
     * into tokens.
     */
    String[] parts;
    String url = "https://hellobacsi.com/feed/";
    private ArrayList<TinTuc24H> items = new ArrayList<>();
    int avatarAdmin = R.drawable.ic_menu_bac_si;
    String nameAdmin = "Hello Bác Sĩ";
    /**
     * Parallel lists filled in feed order: index i in each list belongs to the i-th item element.
     */
    ArrayList<String> headlines = new ArrayList<>();
    ArrayList<String> pubDate = new ArrayList<>();
    ArrayList<String> links = new ArrayList<>();
    ArrayList<String> summaryImg = new ArrayList<>();
    /**
     * Raw content:encoded HTML; it supplies the card image and is also passed whole to the detail
     * screen.
     */
    ArrayList<String> content = new ArrayList<>();
    ArrayList<String> mota = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bac_si);
        this.list24h = (ListView) findViewById(R.id.list24h);
        new BacSiTask().execute();
        getSupportActionBar().setTitle(this.nameAdmin);
    }

    private void addDataBacSi() {
        try {
            URL url = new URL(this.url);
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            // Namespace handling is off, so the tag arrives with its literal name
            // "content:encoded" and matches the plain string comparison below.
            pullParserFactory.setNamespaceAware(false);
            XmlPullParser xpp = pullParserFactory.newPullParser();
            xpp.setInput(getInputStream(url), "UTF-8");
            // Tracks whether the parser is inside an item, so the channel's own title, link and
            // description stay out of the lists.
            boolean insideItem = false;
            for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xpp.getName().equalsIgnoreCase("item")) {
                        insideItem = true;
                    } else if (xpp.getName().equalsIgnoreCase("title")) {
                        if (insideItem) {
                            // nextText reads the element's text and moves the parser to its end
                            // tag.
                            this.headlines.add(xpp.nextText());
                        }
                    } else if (xpp.getName().equalsIgnoreCase("pubDate")) {
                        if (insideItem) {
                            this.pubDate.add(xpp.nextText());
                        }
                    } else if (xpp.getName().equalsIgnoreCase("content:encoded")) {
                        if (insideItem) {
                            this.content.add(xpp.nextText());
                        }
                    } else if (xpp.getName().equalsIgnoreCase("link")) {
                        if (insideItem) {
                            this.links.add(xpp.nextText());
                        }
                    } else if (xpp.getName().equalsIgnoreCase("description") && insideItem) {
                        // Jsoup removes the HTML, and the text before "The post" becomes the
                        // summary; a description without that marker is kept whole.
                        this.parts = Jsoup.parse(xpp.nextText()).text().split("The post");
                        this.mota.add(this.parts[0]);
                    }
                } else if (eventType != XmlPullParser.END_TAG) {
                    continue;
                } else if (xpp.getName().equalsIgnoreCase("item")) {
                    insideItem = false;
                } else {
                    continue;
                }
            }
            // Loop bounds come from headlines, so a shorter mota, links or content list makes
            // get(i) throw, and the outer catch stops building at that item.
            for (int i = 0; i < this.headlines.size(); i++) {
                TinTuc24H item = new TinTuc24H();
                item.setHeadLine(this.headlines.get(i));
                item.setMota(this.mota.get(i));
                item.setLink(this.links.get(i));
                try {
                    // Splitting on spaces gives weekday, day, month, year, time and zone; field 1
                    // is the day, and a time field of 10:30:00 gives hour 10 and minute 30.
                    String[] pubArray = this.pubDate.get(i).split(" ");
                    String[] time = pubArray[4].split(":");
                    item.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(pubArray[1]), Integer.parseInt(time[0]), Integer.parseInt(time[1])));
                } catch (Exception e) {
                    // Any pubDate that does not fit that shape gets this fixed "1 hour ago" label.
                    item.setPubDate("1 giờ trước");
                }
                // The first space-separated token containing "src" is taken as the image: a token
                // src="X.jpg" becomes X.jpg once the prefix and quotes are stripped. If no token
                // matches, the item has no image.
                this.parts = this.content.get(i).split(" ");
                int j = 0;
                while (true) {
                    if (j >= this.parts.length) {
                        break;
                    } else if (this.parts[j].contains("src")) {
                        this.parts[j] = this.parts[j].replace("src=\"", "");
                        this.parts[j] = this.parts[j].replace("\"", "");
                        item.setSumaryImg(this.parts[j]);
                        Log.v("ok", "link img=" + this.parts[j]);
                        break;
                    } else {
                        j++;
                    }
                }
                this.items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when opening the connection fails with an IOException.
     */
    public InputStream getInputStream(URL url) {
        try {
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around the background parse, so the
     * dialog and the list are only touched there.
     */
    private class BacSiTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog dia;

        @Override
        protected void onPreExecute() {
            this.dia = new ProgressDialog(BacSiActivity.this);
            this.dia.setMessage("Đang tải..");
            this.dia.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            BacSiActivity.this.addDataBacSi();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            this.dia.cancel();
            // The adapter is created only after parsing ends, so the list sees the full item list
            // at once.
            BacSiActivity.this.adapter = new CardAdapter(BacSiActivity.this, R.layout.item_card, BacSiActivity.this.items, BacSiActivity.this.avatarAdmin, BacSiActivity.this.nameAdmin);
            BacSiActivity.this.list24h.setAdapter(BacSiActivity.this.adapter);
            BacSiActivity.this.list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(BacSiActivity.this, ShowBacSiActivity.class);
                    // position indexes items, but the content comes from the content list, so this
                    // relies on the two staying aligned.
                    intent.putExtra("content", BacSiActivity.this.content.get(position));
                    intent.putExtra("link", BacSiActivity.this.items.get(position).getLink());
                    intent.putExtra("tieu", BacSiActivity.this.items.get(position).getHeadLine());
                    intent.putExtra("thoigian", BacSiActivity.this.items.get(position).getPubDate());
                    BacSiActivity.this.startActivity(intent);
                }
            });
            super.onPostExecute(result);
        }
    }
}
