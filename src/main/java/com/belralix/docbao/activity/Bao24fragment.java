/*
 * Loads one news feed in the background and shows its items as cards in a list, opening a
 * feed-specific detail screen when a row is tapped. onCreateView picks the feed address from a
 * DuLieu array by a stored index and starts LayData2. Its doInBackground reads a stored channel
 * code and runs the matching addData method, which parses the feed into TinTuc24H items appended
 * to the shared list al. onPostExecute then binds al to a CardAdapter and installs the click
 * handler for the same channel code. Only addDataTechRadar also fills con, one body string per
 * item, which is read back by position when a row opens.
 */
package com.belralix.docbao.activity;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belralix.docbao.R;
import com.belralix.docbao.adapter.CardAdapter;
import com.belralix.docbao.data.DuLieu;
import com.belralix.docbao.oop.TinTuc24H;
import com.belralix.docbao.parse.DataUtil;
import com.belralix.docbao.parse.XMLDOMParser;
import com.belralix.docbao.share.sharePreferent;
import com.belralix.docbao.util.TimeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Shared state lives in the fields: the background task writes al, con, avatarAdmin and nameAdmin,
 * and the UI-thread callbacks read them afterwards. So every parser must run inside
 * doInBackground, before onPostExecute binds the list.
 */
public class Bao24fragment extends Fragment {


    private View rootView;
    private ListView list24h;
    /**
     * Parsed feed items in feed order. A row's position in the ListView is its index here, which
     * every click handler relies on when it calls al.get(position).
     */
    private ArrayList<TinTuc24H> al = new ArrayList<TinTuc24H>();
    /**
     * Full article bodies, filled only by addDataTechRadar in the same step as each item, so
     * con.get(i) belongs to al.get(i). Every other parser leaves it empty after the clear in
     * doInBackground.
     */
    private ArrayList<String> con=new ArrayList<String>();
    /**
     * Rebuilt on every load in onPostExecute rather than updated, so it always wraps the current
     * al.
     */
    private CardAdapter adapter;
    /**
     * Feed address chosen once in onCreateView and passed to whichever parser the channel code
     * selects.
     */
    private String _URL;
    /**
     * Preference helper. The stored channel code, feed index and position flag read through it
     * drive both the URL choice and the parser choice.
     */
    private sharePreferent ac=new sharePreferent();
   /**
    * Card icon resource for the current channel, set in doInBackground beside nameAdmin. Both keep
    * their previous values when the channel code matches no branch; before any load they are 0 and
    * null.
    */
   int avatarAdmin;
    String nameAdmin;




    /**
     * Android re-creates fragments through a public no-argument constructor, so this fragment
     * takes its state from preferences rather than from constructor arguments.
     */
    public Bao24fragment() {}

    /**
     * Inflates the list layout, resolves the feed URL and starts the loader. The view is returned
     * at once and filled later, when the task finishes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.bao24_fragment, container, false);

        list24h = (ListView) rootView.findViewById(R.id.list24h);
        DuLieu dulieu = new DuLieu();
        // One feed address per category for the current channel; the stored index below selects
        // among them.
        String _URLS[] = dulieu.DuLieu24(getActivity());
        // The stored index is parsed here outside any try, so a non-numeric value, or one past the
        // array end, throws out of onCreateView.
        _URL = _URLS[Integer.parseInt(ac.restoreViTri(getActivity()))];

        // A stored position of "1001" forces the second address. The flag is then reset to "0", so
        // the override applies to this one load only.
        if (ac.restorePostion(getActivity()).equals("1001")) {
            _URL = _URLS[1];
            ac.savePostion("0",getActivity());
        }
        try {

            // A fresh task object is created for each load, since an AsyncTask instance can only
            // be executed once.
            new LayData2().execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;

    }

    /**
     * Shows a progress dialog, fills al (and for one channel con) off the UI thread, then binds
     * the list and click handler on the UI thread. onPreExecute, doInBackground and onPostExecute
     * run in that order.
     */
    public class LayData2 extends AsyncTask<Void, Void, Void> {

        ProgressDialog dia;
        @Override
        protected void onPreExecute() {
            // Created here and cancelled first thing in onPostExecute, so it stays up for the
            // whole fetch and parse.
            dia = new ProgressDialog(getActivity());
            dia.setMessage("Đang tải..");
            dia.show();
            super.onPreExecute();
        }

        /**
         * Chooses the parser by the stored channel code "0" to "13". It sets the card icon and
         * source label first, so onPostExecute can pass them to the adapter even if the parser
         * then fails.
         */
        @Override
        protected Void doInBackground(Void... params) {
            // Both lists are cleared first so a reload replaces rather than appends, and the
            // TechRadar content list stays in step with the items.
            al.clear();
            con.clear();
            try {
                // The code is read again for each test. A value outside "0" to "13" runs no
                // parser, leaving al empty, so onPostExecute shows the empty-list message.
                if (ac.restorekenh(getActivity()).equals("0")) {

                    avatarAdmin=R.drawable.ic_menu_24h;
                    nameAdmin="Báo 24H";
                      addData24H(_URL);
                } else if (ac.restorekenh(getActivity()).equals("1")) {

                    avatarAdmin=R.drawable.ic_menu_vnn;
                    nameAdmin="VietnamNet";
                   addDataVnn(_URL);
                } else if(ac.restorekenh(getActivity()).equals("2")){
                    avatarAdmin=R.drawable.ic_menu_ngoisao;
                    nameAdmin="Ngôi sao";
                   addDataNgoiSao(_URL);
                }
                else if(ac.restorekenh(getActivity()).equals("3")){
                    nameAdmin="VnExpress";
                 avatarAdmin=R.drawable.ic_menu_vne;
                    addDataVnEx(_URL);
                }
                else if(ac.restorekenh(getActivity()).equals("4")){
                    nameAdmin="VnReview";
                   avatarAdmin=R.drawable.ic_menu_vnr;
                     addDataVnReview(_URL);
                }
                else if(ac.restorekenh(getActivity()).equals("5")){

                    avatarAdmin=R.drawable.ic_menu_vietbao;
                    nameAdmin="Việt báo";
                     addDataVietBao(_URL);
                }
                else if(ac.restorekenh(getActivity()).equals("6")){
                    nameAdmin="Eva";
                    avatarAdmin=R.drawable.ic_menu_eva;
                    addDataEva(_URL);
                }
                else if(ac.restorekenh(getActivity()).equals("7")){
                    nameAdmin="Tiền phong";
                    avatarAdmin=R.drawable.ic_menu_tien_phong;
                  addDataTienPhong(_URL);
                }
                else if (ac.restorekenh(getActivity()).equals("8")){
                    nameAdmin="Dân trí";
                    avatarAdmin=R.drawable.ic_menu_dan_tri;
                       addDataDanTri(_URL);
                }
                else if (ac.restorekenh(getActivity()).equals("9")){
                    nameAdmin="Cafebiz";
                    avatarAdmin=R.drawable.ic_menu_cafebiz;
                        addDataCafebiz(_URL);
                }
                else if (ac.restorekenh(getActivity()).equals("10")){
                    nameAdmin="Cafef";
                    avatarAdmin=R.drawable.ic_menu_cafef;
                    addDataCafef(_URL);
                }
                else if (ac.restorekenh(getActivity()).equals("11")){
                    nameAdmin="Afamily";
                    avatarAdmin=R.drawable.ic_menu_afamily;
                    addDataAfamily(_URL);
                }
                else if (ac.restorekenh(getActivity()).equals("12")){
                    nameAdmin="Xổ số";
                    avatarAdmin=R.drawable.ic_menu_afamily;
                    addDataXoSo(_URL);
                }
                else if(ac.restorekenh(getActivity()).equals("13")){
                    nameAdmin="TechRadar";
                    avatarAdmin=R.drawable.ic_menu_tr;
                    addDataTechRadar(_URL);
                }

            } catch (Exception e) {
                // A parser that throws stops here, but the items it appended before the failure
                // remain in al and are still shown.
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread after the background work, whether or not a parser failed.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            dia.cancel();
            try {
                // An empty result still gets an adapter below, so the list is cleared rather than
                // left showing an earlier load.
                if (al.size() == 0) {
                    Toast.makeText(getActivity(), "Có vẻ như đang có bảo trì hoặc mạng quá chậm, vui lòng quay lại sau.", Toast.LENGTH_LONG).show();

                }
                    // The adapter receives al itself, so the cards show exactly the items the
                    // parser appended, in that order.
                    adapter = new CardAdapter(getActivity(), R.layout.item_card, al,avatarAdmin,nameAdmin);
                    list24h.setAdapter(adapter);
                // Each channel code gets its own detail activity. All pass the link, headline and
                // relative time under the keys "link", "tieu" and "thoigian", and some add a
                // summary or an image. Code "12" has no branch, so its rows get no click handler.
                if (ac.restorekenh(getActivity()).equals("0")) {

                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), Show24Activity.class);
                            // position is the tapped row, which equals the index in al because the
                            // adapter was built from al in order.
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam0", "link " + al.get(position).getLink());
                        }
                    });
                } else if (ac.restorekenh(getActivity()).equals("1")) {

                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowVnnActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam1", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("2")){

                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowNgoiSaoActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam2", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("3")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowExActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            // This detail screen also receives the plain summary text under
                            // "mota".
                            intent.putExtra("mota",al.get(position).getMota());
                            startActivity(intent);
                            Log.v("vietnam3", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("4")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowCnActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam4", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("5")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowVietBaoActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam5", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("6")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowEvaActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam6", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("7")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowTienPhongActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam7", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("8")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowDanTriActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            startActivity(intent);
                            Log.v("vietnam8", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("9")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowCafebizActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            // Channels 9, 10, 11 and 13 also pass the card image address under
                            // "img".
                            intent.putExtra("img", al.get(position).getSumaryImg());
                            startActivity(intent);
                            Log.v("vietnam9", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("10")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowCafefActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            intent.putExtra("img", al.get(position).getSumaryImg());
                            startActivity(intent);
                            Log.v("vietnam10", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("11")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowAfamilyActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            intent.putExtra("img", al.get(position).getSumaryImg());
                            startActivity(intent);
                            Log.v("vietnam11", "link " + al.get(position).getLink());
                        }
                    });
                }
                else if (ac.restorekenh(getActivity()).equals("13")){
                    list24h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            Intent intent = new Intent(getActivity(), ShowTechRadarActivity.class);
                            intent.putExtra("link", al.get(position).getLink());
                            intent.putExtra("tieu", al.get(position).getHeadLine());
                            intent.putExtra("thoigian", al.get(position).getPubDate());
                            intent.putExtra("img", al.get(position).getSumaryImg());
                            // For this channel every item in al was added together with one entry
                            // in con, so position indexes both lists. The size check skips the
                            // extra when con is empty.
                            if((con.size()>0))
                            intent.putExtra("content",con.get(position));
                            startActivity(intent);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(aVoid);
        }
    }

    /**
     * Downloads an RSS document, parses it into a DOM and turns each item element into a card.
     * Each card gets headline text, link, a relative time, an image address found in the
     * description, and a summary taken from the text after the description's first line break.
     */
    private void addData24H(String _URL) {
        XMLDOMParser xc = new XMLDOMParser();
        // The feed text comes back as a string and is parsed by XMLDOMParser. If the DOM is null,
        // the next getElementsByTagName throws, and doInBackground catches it.
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);
        NodeList nodelist = doc.getElementsByTagName("item");
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element e = (Element) nodelist.item(i);
            // item(0) assumes every item has a description. One without makes this line throw,
            // ending the loop with the earlier items already in al.
            String description = e.getElementsByTagName("description")
                    .item(0).getTextContent();

            String date = xc.getValue(e, "pubDate");


            TinTuc24H tt = new TinTuc24H();

            String tieu = e.getElementsByTagName("title").item(0)
                    .getTextContent();
            // The title is run through Jsoup so that any markup or entities become plain text.
            org.jsoup.nodes.Document doc1 = Jsoup.parse(tieu);
            tt.setHeadLine(doc1.text());
            tt.setLink(xc.getValue(e, "link"));
            try {

                // For the RFC 822 shape "day-name, DD Mon YYYY hh:mm:ss zone", splitting on spaces
                // puts the day at index 1 and the time at index 4. So a day "05" and time
                // "14:30:00" give getTimeAgo(5, 14, 30); month and year are not passed.
                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[4].split(":");
                tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                // Any date shape that fails the split or the parse falls back to a fixed one-hour
                // label rather than dropping the item.
                tt.setPubDate("1 giờ trước");
            }
            // Scans the description word by word. Each word holding both ".jpg" and "http"
            // overwrites the image, so the last match wins and no match leaves it unset.
            String st[] = description.split(" ");
            for (int j = 0; j < st.length; j++)
                if ((st[j].contains(".jpg") & st[j].contains("http"))) {
                    String anh = st[j];

                    // The image attribute here is quoted with single quotes, so stripping src='
                    // and every remaining ' leaves the bare address, for example from a word like
                    // src='…/a.jpg'.
                    anh = anh.replaceAll("src='", "");
                    anh = anh.replaceAll("'", "");
                    tt.setSumaryImg(anh);
                }
            // A description with no "<br />" gives a one-element array; its whole text is then the
            // summary.
            String content[] = description.split("<br />");
            org.jsoup.nodes.Document doc2 = Jsoup.parse(content.length > 1 ? content[1] : description);
            tt.setMota(doc2.text());

            al.add(tt);
        }
    }

    /**
     * On a null DOM from an http URL it retries once with https; an https URL that fails is not
     * retried, and the exception goes on to doInBackground's catch. The retry fills the list, but
     * this call then continues with a null node list and throws, which doInBackground catches.
     */
    private void addDataVnn(String _URL) {
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);

        NodeList nodelist = null;
        try {
            nodelist = doc.getElementsByTagName("item");
        } catch (NullPointerException e) {

            e.printStackTrace();
            if (!_URL.startsWith("http:"))
                throw e;
            _URL = _URL.replaceFirst("http:", "https:");
            addDataVnn(_URL);
        }
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element e = (Element) nodelist.item(i);
            String description = e.getElementsByTagName("description")
                    .item(0).getTextContent();
            TinTuc24H tt = new TinTuc24H();
            // This feed carries its image in its own image element, so no description scan is
            // needed.
            tt.setSumaryImg(xc.getValue(e, "image"));
            tt.setLink(xc.getValue(e, "link").trim());


            tt.setHeadLine(xc.getValue(e, "title"));

            // No date parsing here; every item gets the fixed one-hour label.
            tt.setPubDate("1 giờ trước");
            // The summary is the text before the first "<br />", turned into plain text by Jsoup.
            // With no separator it is the whole description.
            org.jsoup.nodes.Document doc1 = Jsoup.parse(description.split("<br />")[0]);
            tt.setMota(doc1.text());

            al.add(tt);
        }
    }

    /**
     * Follows the same DOM flow as addData24H, with two differences: images must be https and may
     * be .jpg, .jpeg or .png, and the summary is taken raw after a "</br>" separator.
     */
    private void addDataNgoiSao(String _URL) {
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);
        Log.v("ok", "node=" + _URL);

        NodeList nodelist = doc.getElementsByTagName("item");
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element e = (Element) nodelist.item(i);
            // Declared for each item, so an item without a matching image gets none (the card's
            // placeholder), not the previous item's image URL.
            String anh = null;
            String description = e.getElementsByTagName("description")
                    .item(0).getTextContent();
            String st[] = description.split(" ");
            for (int j = 0; j < st.length; j++)
                if ((st[j].contains(".jpg") & st[j].contains("https://"))
                        | (st[j].contains(".jpeg") & st[j].contains("https://"))
                        | (st[j].contains(".png") & st[j].contains("https://"))) {

                    // Double quotes are stripped here, unlike addData24H, and a later matching
                    // word replaces an earlier one.
                    anh = st[j];

                    anh = anh.replaceAll("src=\"", "");
                    anh = anh.replaceAll("\"", "");

                }



            TinTuc24H tt = new TinTuc24H();
            // The title is stored as is, without Jsoup, so any markup in it reaches the card.
            tt.setHeadLine(e.getElementsByTagName("title").item(0)
                    .getTextContent());
            tt.setLink(xc.getValue(e, "link"));


            // The separator here is "</br>", unlike other feeds. The second part is stored as is,
            // markup included; with no separator, the whole description is.
            String content[] = description.split("</br>");
            tt.setMota(content.length > 1 ? content[1] : description);

            String date = xc.getValue(e, "pubDate");
            try {

                // Same RFC 822 split as addData24H, with the same fixed fallback.
                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[4].split(":");
                tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }

            tt.setSumaryImg(anh);

            al.add(tt);

        }
    }

    /**
     * Builds cards only for items whose link does not contain the ".vnexpress.net" fragment.
     * Otherwise parsing follows addDataNgoiSao, except that only https .jpg images are accepted.
     */
    private void addDataVnEx(String _URL){
            Log.v("Ok link",_URL);
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);


        NodeList nodelist = doc.getElementsByTagName("item");
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element e = (Element) nodelist.item(i);
            String linkbv = xc.getValue(e, "link").trim();

            String date = xc.getValue(e, "pubDate");

            // Skipped items leave no gap, because al only grows for kept items, so row positions
            // stay contiguous.
            if (!linkbv.contains(".vnexpress.net")) {
                String description = e.getElementsByTagName("description")
                        .item(0).getTextContent();

                TinTuc24H tt = new TinTuc24H();
                tt.setLink(linkbv);

                tt.setHeadLine(xc.getValue(e, "title"));

                try {

                    String thoigian[]=date.split(" ");
                    String chitiet[]=thoigian[4].split(":");
                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
                }catch (Exception ex){
                    tt.setPubDate("1 giờ trước");
                }

                String st[] = description.split(" ");
                for (int j = 0; j < st.length; j++)
                    if ((st[j].contains(".jpg") & st[j].contains("https://"))) {
                        String anh = st[j];

                        anh = anh.replaceAll("src=\"", "");
                        anh = anh.replaceAll("\"", "");
                        anh = anh.trim();
                        tt.setSumaryImg(anh);

                    }

                // The summary markup is kept raw, as in addDataNgoiSao.
                String content[] = description.split("</br>");
                tt.setMota(content.length > 1 ? content[1] : description);



                al.add(tt);
            }
        }
    }

    /**
     * Reads every field through xc.getValue with no markup cleanup: the image address comes from
     * guid and the summary is the raw description.
     */
    private void addDataVnReview(String _URL){
        Log.v("ok","link=" + _URL);
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);


        NodeList nodelist = doc.getElementsByTagName("item");
        for (int i = 0; i < nodelist.getLength(); i++) {

            Element e = (Element) nodelist.item(i);

            TinTuc24H tt = new TinTuc24H();

            // The guid element's value is used directly as the card image address.
            tt.setSumaryImg(xc.getValue(e, "guid"));
            tt.setLink(xc.getValue(e, "link").trim());


            tt.setHeadLine(xc.getValue(e, "title"));

            // Stored without Jsoup, so any markup in the description stays in the summary string.
            tt.setMota(xc.getValue(e, "description"));



            String date = xc.getValue(e, "pubDate");
            try {

                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[4].split(":");
                tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }
            al.add(tt);
        }
    }
    /**
     * Uses the same http-to-https fallback as addDataVnn. It then builds one card per item, with a
     * .jpg image from the description and the description's plain text as summary.
     */
    private void addDataVietBao(String _URL){
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);


        NodeList nodelist = null;
        try {
            nodelist = doc.getElementsByTagName("item");
        }
        catch (NullPointerException e){

            e.printStackTrace();
            if (!_URL.startsWith("http:"))
                throw e;
            _URL=_URL.replaceFirst("http:","https:");
            addDataVietBao(_URL);
        }
        for(int i=0;i<nodelist.getLength();i++) {

            Element e = (Element) nodelist.item(i);




            TinTuc24H tt = new TinTuc24H();



            tt.setLink(xc.getValue(e, "link").trim());


            tt.setHeadLine(xc.getValue(e, "title"));

            String description = xc.getValue(e,"description");
            // Any word with ".jpg" and "http" is taken after removing src=", double quotes and
            // spaces; the last such word wins.
            String st[]=description.split(" ");
            for (int j=0;j<st.length;j++)
                if ((st[j].contains(".jpg") & st[j].contains("http"))) {
                    String anh = st[j];
                    anh=anh.replaceAll("src=\"","");
                    anh=anh.replaceAll("\"","");
                    anh=anh.replaceAll(" ","");
                    tt.setSumaryImg(anh);

                }

            org.jsoup.nodes.Document doc2 = null;

            // The description is fetched again and parsed with Jsoup, so the summary is plain text
            // without the image tag.
            doc2 = Jsoup.parse(xc.getValue(e, "description"));
            tt.setMota(doc2.text());


            String date = xc.getValue(e, "pubDate");
            try {

                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[4].split(":");
                tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }
            al.add(tt);

        }
    }

    /**
     * Parses at most the first 25 items. For each one, the part of the description before "<ul>"
     * supplies both the summary text and the image.
     */
    private void addDataTienPhong(String _URL){

        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);

        NodeList nodelist = doc.getElementsByTagName("item");
        Log.v("ok","node="+nodelist.getLength());

        // n is the smaller of 25 and the item count: 40 items give 25 cards, 12 items give all 12.
        int n=25;
        if(nodelist.getLength()<25)
            n=nodelist.getLength();

            for(int i=0;i<n;i++) {

            Element e = (Element) nodelist.item(i);




            TinTuc24H tt = new TinTuc24H();



            tt.setLink(xc.getValue(e, "link").trim());

            String tieude = e.getElementsByTagName("title").item(0).getTextContent().trim();
            tt.setHeadLine(tieude);

                String description = e.getElementsByTagName("description").item(0).getTextContent();
                // Only noidung[0], the text before the first "<ul>", is used; without "<ul>" it is
                // the whole description.
                String noidung[]=description.split("<ul>");
                org.jsoup.nodes.Document doc2=Jsoup.parse(noidung[0]);
                tt.setMota(doc2.text());

                String st[]=noidung[0].split(" ");
                // Every word containing "src" is taken as the image, so the last one wins.
                for (int j=0;j<st.length;j++)
                    if(st[j].contains("src")) {

                        st[j] = st[j].replace("src=\"", "");
                        st[j] = st[j].replace("\"", "");
                        // The 80x80 segment in the address is replaced with 400x300; addresses
                        // without that segment pass through unchanged.
                        st[j] = st[j].replace("80x80", "400x300");
                        Log.v("ok","sau="+st[j]);
                        tt.setSumaryImg(st[j]);
                    }
            String date = xc.getValue(e, "pubDate");
            try {

                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[4].split(":");
                tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }
            al.add(tt);
        }
    }

    /**
     * Same DOM flow as the other parsers, but the date is read in a dash-separated year-month-day
     * form and every word containing "src" becomes the image.
     */
    private void addDataEva(String _URL){
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);

        NodeList nodelist = doc.getElementsByTagName("item");
        for ( int i=0;i<nodelist.getLength();i++) {

            Element e = (Element) nodelist.item(i);




            TinTuc24H tt = new TinTuc24H();



            String date = xc.getValue(e,"pubDate");
            try {

                // A date shaped "YYYY-MM-DD hh:mm:ss" splits into a date part and a time part.
                // day[2] is the day, so "…-05 14:30:00" passes 5, 14 and 30.
                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[1].split(":");
                String day[]=thoigian[0].split("-");
                tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(day[2]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }

            tt.setLink(xc.getValue(e, "link"));

            tt.setHeadLine(e.getElementsByTagName("title").item(0).getTextContent());

            String description = e.getElementsByTagName("description")
                    .item(0).getTextContent();

            org.jsoup.nodes.Document doc1 = Jsoup.parse(description);

            tt.setMota(doc1.text());

            String st[]=description.split(" ");


            // The summary above was built from the full description with Jsoup. This scan keeps
            // the last word containing "src", trimmed, as the image.
            for(int j=0;j<st.length;j++)
                if(st[j].contains("src")) {


                    st[j] = st[j].replace("src=\"", "");
                    st[j] = st[j].replace("\"", "");
                    tt.setSumaryImg(st[j].trim());
                }
            al.add(tt);

        }

    }

    /**
     * Uses the same http-to-https fallback as addDataVnn. Fields are read straight from the DOM,
     * and the image address has its size segment replaced.
     */
    private void addDataDanTri(String _URL){
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);
        NodeList nodelist = null;
        try {
            nodelist = doc.getElementsByTagName("item");
        } catch (NullPointerException e) {

            e.printStackTrace();
            if (!_URL.startsWith("http:"))
                throw e;
            _URL = _URL.replaceFirst("http:", "https:");
            addDataDanTri(_URL);
        }
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element e = (Element) nodelist.item(i);
            TinTuc24H tt = new TinTuc24H();

            // Each item(0) needs that child to be present. An item missing pubDate, description,
            // title or link throws, ending the parse with the earlier cards kept.
            String date = e.getElementsByTagName("pubDate").item(0).getTextContent();
            String description = e.getElementsByTagName("description").item(0).getTextContent();
            tt.setHeadLine(e.getElementsByTagName("title").item(0).getTextContent());
            tt.setLink(e.getElementsByTagName("link").item(0).getTextContent());

            String img[] = description.split(" ");
            for(int j=0;j<img.length;j++)
                if(img[j].contains("src")){

                    img[j]=img[j].replaceAll("src=\"","");
                    img[j]=img[j].replaceAll("\"","");
                    // Replaces the 80_50 segment with 400_300 in the last word containing "src".
                    img[j]=img[j].replaceAll("80_50","400_300");
                    tt.setSumaryImg(img[j]);
                }
            try {

                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[4].split(":");
                tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }


            // Mota is never set in this method, so these cards carry no summary.
            al.add(tt);
        }
    }

    /**
     * Uses the same fallback as addDataVnn. It builds cards for only the first half of the items
     * and reads a 12-hour date with AM or PM.
     */
    private void addDataCafebiz(String _URL){
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);
        NodeList nodelist = null;
        try {
            nodelist = doc.getElementsByTagName("item");
        } catch (NullPointerException e) {

            e.printStackTrace();
            if (!_URL.startsWith("http:"))
                throw e;
            _URL = _URL.replaceFirst("http:", "https:");
            addDataCafebiz(_URL);
        }
        // Integer division halves the item count, rounding down: 21 items give 10 cards, and 1
        // item gives none.
        for(int i=0;i<nodelist.getLength()/2;i++){
            Element e = (Element) nodelist.item(i);
            TinTuc24H tt=new TinTuc24H();
            tt.setLink(e.getElementsByTagName("link").item(0).getTextContent().trim());
            tt.setHeadLine(e.getElementsByTagName("title").item(0).getTextContent().trim());

            String description = e.getElementsByTagName("description").item(0).getTextContent();
            org.jsoup.nodes.Document doc2=Jsoup.parse(description);
            tt.setMota(doc2.text());

            String img[]=description.split(" ");
            for (int j=0;j<img.length;j++)
            {
                if(img[j].contains("src")){

                    img[j] = img[j].replaceAll("src=\"", "");
                    img[j] = img[j].replaceAll("\"", "");
                    // Replaces the 110_69 segment with 400_300 in the last word containing "src".
                    img[j] = img[j].replaceAll("110_69", "400_300");
                    tt.setSumaryImg(img[j]);
                }
            }
            try {

                String date = e.getElementsByTagName("pubDate").item(0).getTextContent().trim();
                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[1].split(":");
                // The date is assumed to be "M/d/yyyy h:mm:ss AM|PM", so the day is the middle
                // field. The hour 12 counts as 0, and PM adds 12 hours: 12 PM is 12, 12 AM is 0.
                String ngay[]=thoigian[0].split("/");
                if(thoigian[2].equals("PM"))
                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(ngay[1]), Integer.parseInt(chitiet[0])%12+12, Integer.parseInt(chitiet[1])));
                else
                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(ngay[1]), Integer.parseInt(chitiet[0])%12, Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }
            al.add(tt);
        }
    }

    /**
     * Same flow as addDataCafebiz; it differs only in the 100_62 image segment it replaces.
     */
    private void addDataCafef(String _URL){
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);
        NodeList nodelist = null;
        try {
            nodelist = doc.getElementsByTagName("item");
        } catch (NullPointerException e) {

            e.printStackTrace();
            if (!_URL.startsWith("http:"))
                throw e;
            _URL = _URL.replaceFirst("http:", "https:");
            addDataCafef(_URL);
        }
        // Again only the first half of the items is read, using integer division.
        for(int i=0;i<nodelist.getLength()/2;i++){
            Element e = (Element) nodelist.item(i);
            TinTuc24H tt=new TinTuc24H();
            tt.setLink(e.getElementsByTagName("link").item(0).getTextContent().trim());
            tt.setHeadLine(e.getElementsByTagName("title").item(0).getTextContent().trim());

            String description = e.getElementsByTagName("description").item(0).getTextContent();
            org.jsoup.nodes.Document doc2=Jsoup.parse(description);
            tt.setMota(doc2.text());

            String img[]=description.split(" ");
            for (int j=0;j<img.length;j++)
            {
                if(img[j].contains("src")){

                    img[j]=img[j].replaceAll("src=\"","");
                    img[j]=img[j].replaceAll("\"","");
                    img[j]=img[j].replaceAll("100_62","400_300");
                    tt.setSumaryImg(img[j]);
                }
            }
            try {

                String date = e.getElementsByTagName("pubDate").item(0).getTextContent().trim();
                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[1].split(":");
                String ngay[]=thoigian[0].split("/");
                // As in addDataCafebiz, "6/5/YYYY 2:30:00 PM" gives day 5 and hour 2%12+12 = 14,
                // while "12:05:00 AM" gives hour 0.
                if(thoigian[2].equals("PM"))
                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(ngay[1]), Integer.parseInt(chitiet[0])%12+12, Integer.parseInt(chitiet[1])));
                else
                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(ngay[1]), Integer.parseInt(chitiet[0])%12, Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }
            al.add(tt);
        }
    }
    /**
     * Identical in flow to addDataCafef, including the half-list limit, the 100_62 to 400_300 swap
     * and the AM/PM time conversion.
     */
    private void addDataAfamily(String _URL){
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);
        NodeList nodelist = null;
        try {
            nodelist = doc.getElementsByTagName("item");
        } catch (NullPointerException e) {

            e.printStackTrace();
            if (!_URL.startsWith("http:"))
                throw e;
            _URL = _URL.replaceFirst("http:", "https:");
            addDataAfamily(_URL);
        }
        // Integer halving as in addDataCafebiz, so the second half, including the middle item of
        // an odd count, is never read.
        for(int i=0;i<nodelist.getLength()/2;i++){
            Element e = (Element) nodelist.item(i);
            TinTuc24H tt=new TinTuc24H();
            tt.setLink(e.getElementsByTagName("link").item(0).getTextContent().trim());
            tt.setHeadLine(e.getElementsByTagName("title").item(0).getTextContent().trim());

            String description = e.getElementsByTagName("description").item(0).getTextContent();
            org.jsoup.nodes.Document doc2=Jsoup.parse(description);
            tt.setMota(doc2.text());

            String img[]=description.split(" ");
            for (int j=0;j<img.length;j++)
            {
                if(img[j].contains("src")){

                    img[j]=img[j].replaceAll("src=\"","");
                    img[j]=img[j].replaceAll("\"","");
                    img[j]=img[j].replaceAll("100_62","400_300");
                    tt.setSumaryImg(img[j]);
                }
            }
            try {

                String date = e.getElementsByTagName("pubDate").item(0).getTextContent().trim();
                String thoigian[]=date.split(" ");
                String chitiet[]=thoigian[1].split(":");
                String ngay[]=thoigian[0].split("/");
                // Hours 1 to 11 PM become 13 to 23, and 12 PM stays 12, since 12%12+12 = 12.
                if(thoigian[2].equals("PM"))
                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(ngay[1]), Integer.parseInt(chitiet[0])%12+12, Integer.parseInt(chitiet[1])));
                else
                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(ngay[1]), Integer.parseInt(chitiet[0])%12, Integer.parseInt(chitiet[1])));
            }catch (Exception ex){
                tt.setPubDate("1 giờ trước");
            }
            al.add(tt);
        }
    }

    /**
     * Streams the feed with an XmlPullParser instead of building a DOM. It creates one card per
     * item and stores each item's content:encoded body in con alongside it. Failures are caught
     * and printed inside this method, so doInBackground's catch is not reached and any cards built
     * before the failure stay.
     */
    private void addDataTechRadar(String urlString){
        try {
            XmlPullParserFactory pullParserFactory;
            pullParserFactory = XmlPullParserFactory.newInstance();
            // With namespaces off, a prefixed tag keeps its full name, which lets the check below
            // match "content:encoded" literally.
            pullParserFactory.setNamespaceAware(false);
            XmlPullParser parser = pullParserFactory.newPullParser();
            // getInputStream returns null on an IOException instead of throwing. Whatever the
            // parser then throws is caught at the end of this method.
            InputStream in_s = getInputStream(new URL(urlString));
            parser.setInput(in_s, "UTF-8");
            TinTuc24H tt = null;
            int eventType = parser.getEventType();
            // Tracks whether the parser is inside an item, so the channel's own title, link and
            // description before the first item are ignored.
            boolean isItem=false;
            String str="";
            while (eventType != XmlPullParser.END_DOCUMENT){

                switch (eventType){
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:

                        // A fresh card starts at each item tag, and its fields are filled as the
                        // child tags arrive.
                        if (parser.getName().equalsIgnoreCase("item")){
                            tt = new TinTuc24H();
                            isItem=true;}
                        else if (parser.getName().equalsIgnoreCase("title")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag.
                            if(isItem)
                                tt.setHeadLine(parser.nextText());}
                        else if (parser.getName().equalsIgnoreCase("pubDate")){
                            if(isItem) {
                                // Same RFC 822 split and fixed fallback as the DOM parsers.
                                String date = parser.nextText();
                                try {

                                    String thoigian[] = date.split(" ");
                                    String chitiet[] = thoigian[4].split(":");
                                    tt.setPubDate(TimeUtil.getTimeAgo(Integer.parseInt(thoigian[1]), Integer.parseInt(chitiet[0]), Integer.parseInt(chitiet[1])));
                                } catch (Exception ex) {
                                    tt.setPubDate("1 giờ trước");
                                }
                            }
                        }
                        else if (parser.getName().equalsIgnoreCase("link")) {
                            if(isItem)
                                tt.setLink(parser.nextText());}
                        else if (parser.getName().equalsIgnoreCase("description")) {
                            if(isItem)
                                tt.setMota(parser.nextText());}
                        else if(parser.getName().equalsIgnoreCase("content:encoded")) {
                            // The body both becomes the con entry and supplies the image.
                            if(isItem) {
                                 str = parser.nextText();

                                // con and al grow together inside this block, one entry each per
                                // item, so a row position indexes both.
                                con.add(str);

                                String img[] = str.split(" ");
                                // Because of the break, the first word containing "src" wins here,
                                // unlike the DOM parsers, which keep the last.
                                for (int j = 0; j < img.length; j++)
                                    if (img[j].contains("src")) {
                                        img[j] = img[j].replace("src=\"", "");
                                        img[j] = img[j].replace("\"", "");
                                        tt.setSumaryImg(img[j]);
                                        break;
                                    }
                                    // An item is added only when its content:encoded tag appears,
                                    // so an item without one never becomes a card. Fields in tags
                                    // that follow content:encoded still land on the same object,
                                    // since it is already in al.
                                    al.add(tt);
                            }
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        // Leaving an item clears the flag; tt keeps its reference until the next
                        // item tag replaces it.
                        if (parser.getName().equalsIgnoreCase("item")){
                            isItem=false;}

                        break;
                }

                // Advances to the next event; the loop stops at END_DOCUMENT.
                eventType = parser.next();
            }
            // Reached only when the whole document parsed without an exception.
            in_s.close();
        } catch (Exception e){
            // Network and parse errors end here; the items added so far remain in al and con.
            e.printStackTrace();
        }
    }
    /**
     * Opens the URL with its default connection and returns the response body stream, or null when
     * opening or reading fails with an IOException.
     */
    public InputStream getInputStream(URL url) {
        try {
            return url.openConnection().getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Uses the same fallback as addDataVnn. Each item yields a card with its raw pubDate, title
     * and description, and no link or image.
     */
    private void addDataXoSo(String _URL) {
        XMLDOMParser xc = new XMLDOMParser();
        String xml = DataUtil.docNoiDung_Tu_URL_By_Web(_URL);
        Document doc = xc.getDocument(xml);
        NodeList nodelist = null;
        try {
            nodelist = doc.getElementsByTagName("item");
        } catch (NullPointerException e) {

            e.printStackTrace();
            if (!_URL.startsWith("http:"))
                throw e;
            _URL = _URL.replaceFirst("http:", "https:");
            addDataXoSo(_URL);
        }
        // Every item is read, with no half-list limit.
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element e = (Element) nodelist.item(i);
            TinTuc24H tt = new TinTuc24H();

            // The date string is stored as the feed gives it, not converted to a relative time.
            tt.setPubDate(xc.getValue(e, "pubDate"));
            tt.setHeadLine(xc.getValue(e, "title"));
            tt.setMota(xc.getValue(e, "description"));
            al.add(tt);
        }

    }
}
