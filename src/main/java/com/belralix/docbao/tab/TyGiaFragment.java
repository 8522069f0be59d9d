/*
 * Downloads an exchange-rate XML feed and draws it as a table of rows built in code. A button or
 * view creation calls checkConnectWhenStarting, which starts a TyGiaTask only when online. In the
 * background, the task resets the shared rates list to a single header row and lets layData append
 * one Tg per Exrate element. Back on the UI thread, onPostExecute turns each entry into a TableRow
 * through addRow, or shows the error state when rates is empty. If the view is rebuilt after a
 * load has finished, the rows are redrawn from rates without a new download.
 */
package com.belralix.docbao.tab;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.belralix.docbao.R;
import com.belralix.docbao.inter.ConnectionDetector;
import com.belralix.docbao.model.Tg;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Shows the exchange rate table loaded from the XML feed at _url. The first row of rates is always
 * the header built in doInBackground.
 */
public class TyGiaFragment extends Fragment {

	View rootView;

	private TableLayout tbLayout;
	private Button btUpdate; 
	private ProgressBar progressBar;
	private ConnectionDetector connectionDetector;
	private RelativeLayout llContent;
	/**
	 * Holds the text of the feed's DateTime element from the most recent parse.
	 */
	private String dapan;

	/**
	 * Shared by the background parse and the UI thread. Index 0 is the header row, and an empty
	 * list marks a failed load.
	 */
	private ArrayList<Tg> rates = new ArrayList<Tg>();
	private String _url = "https://www.vietcombank.com.vn/exchangerates/ExrateXML.aspx";
	/**
	 * The most recent load. Besides being cancelled on a reload, its status decides whether
	 * onCreateView can redraw from rates.
	 */
	private TyGiaTask tyGiaTask;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Any exception during view setup is only printed, and rootView is returned in whatever
		// state it reached.
		try {
			rootView = inflater.inflate(R.layout.fragment_ty_gia, container,
					false);

			progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar);


			connectionDetector = new ConnectionDetector(getActivity());

			tbLayout = (TableLayout) rootView.findViewById(R.id.tbLayout);
			
			btUpdate = (Button) rootView.findViewById(R.id.btUpdate);
			// The button is shown only in the offline and failed states, and lets the user retry
			// the load.
			btUpdate.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					checkConnectWhenStarting();
				}
			});
			
			llContent = (RelativeLayout) rootView.findViewById(R.id.llContent);
			
			// Reuse rates already loaded (more than just the header row) once no load is running
			if (tyGiaTask != null && tyGiaTask.getStatus() == AsyncTask.Status.FINISHED
					&& rates.size() > 1) {
				// Rebuilds the table from the kept list, header row first, since the freshly
				// inflated TableLayout is empty.
				for (int i = 0; i < rates.size(); i++) {
					addRow(rates.get(i));
				}
			} else {
				checkConnectWhenStarting();
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return rootView;
	}

	/**
	 * Online: shows the table area, hides the retry button and starts a fresh load. Offline: does
	 * the reverse and shows a toast, with no load started.
	 */
	private void checkConnectWhenStarting() {
		if(connectionDetector.isConnectingToInternet()){

			llContent.setVisibility(View.VISIBLE);
			// INVISIBLE keeps the button's space in the layout while hiding it.
			btUpdate.setVisibility(View.INVISIBLE);
			try {
				// A load still running is cancelled, so its rows are not drawn a second time.
				if (tyGiaTask != null) {
					tyGiaTask.cancel(false);
				}
				tyGiaTask = new TyGiaTask();
				tyGiaTask.execute();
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
	 * Converts one Tg into a five-cell row in the order symbol, name, buy, transfer, sell. Any
	 * rate whose symbol equals "No" gets the bold white header styling, so a feed row with that
	 * symbol would look like the header.
	 */
	private void addRow(Tg rate) {
		if (rate.getKyhieu().equals("No")) {

			TableRow tableRow = new TableRow(getActivity());
			TextView txtKyHieu = new TextView(getActivity());
			txtKyHieu.setText(rate.getKyhieu());
			txtKyHieu.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtKyHieu.setBackgroundResource(R.drawable.cell_shape);
			txtKyHieu.setTextColor(getResources().getColor(R.color.white));
			txtKyHieu.setTypeface(Typeface.DEFAULT_BOLD);
			txtKyHieu
					.setPadding(
							(int) getResources().getDimension(
									R.dimen.ty_gia_item_padding),
							0,
							(int) getResources().getDimension(
									R.dimen.ty_gia_item_padding), 0);
			// One LayoutParams object is shared by all five cells of the row. A width of 0
			// combined with a weight lets the row split its width by weight.
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0,
					TableRow.LayoutParams.MATCH_PARENT, 1);
			// This replaces the weight given to the constructor, so every cell gets an equal share
			// of the row width.
			layoutParams.weight = 1.0f;
			txtKyHieu.setLayoutParams(layoutParams);
			tableRow.addView(txtKyHieu);

			TextView txtTen = new TextView(getActivity());
			txtTen.setText(rate.getTen());
			txtTen.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtTen.setBackgroundResource(R.drawable.cell_shape);
			txtTen.setTextColor(getResources().getColor(R.color.white));
			txtTen.setTypeface(Typeface.DEFAULT_BOLD);
			txtTen.setPadding(
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding),
					0,
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding), 0);
			txtTen.setLayoutParams(layoutParams);
			tableRow.addView(txtTen);

			TextView txtMua = new TextView(getActivity());
			txtMua.setText(rate.getMua());
			txtMua.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtMua.setBackgroundResource(R.drawable.cell_shape);
			txtMua.setTextColor(getResources().getColor(R.color.white));
			txtMua.setTypeface(Typeface.DEFAULT_BOLD);
			txtMua.setPadding(
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding),
					0,
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding), 0);
			txtMua.setLayoutParams(layoutParams);
			tableRow.addView(txtMua);

			TextView txtChuyenDoi = new TextView(getActivity());
			txtChuyenDoi.setText(rate.getChuyendoi());
			txtChuyenDoi.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtChuyenDoi.setBackgroundResource(R.drawable.cell_shape);
			txtChuyenDoi.setTextColor(getResources().getColor(R.color.white));
			txtChuyenDoi.setTypeface(Typeface.DEFAULT_BOLD);
			txtChuyenDoi.setPadding(
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding),
					0,
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding), 0);
			txtChuyenDoi.setLayoutParams(layoutParams);
			tableRow.addView(txtChuyenDoi);

			TextView txtBan = new TextView(getActivity());
			txtBan.setText(rate.getBan());
			txtBan.setTextSize(getResources()
					.getDimension(R.dimen.text_size_7sp));
			txtBan.setBackgroundResource(R.drawable.cell_shape);
			txtBan.setTextColor(getResources().getColor(R.color.white));
			txtBan.setTypeface(Typeface.DEFAULT_BOLD);
			txtBan.setPadding(
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding),
					0,
					(int) getResources().getDimension(
							R.dimen.ty_gia_item_padding), 0);
			txtBan.setLayoutParams(layoutParams);
			tableRow.addView(txtBan);

			// Rows are appended, so calling addRow twice for the same list duplicates the table
			// contents.
			tbLayout.addView(tableRow);
		} else {
			// The data-row style uses cell_shape_item, normal text and fixed 5-pixel side padding
			// instead of the dimension resource.
			TableRow tableRow = new TableRow(getActivity());
			TextView txtKyHieu = new TextView(getActivity());
			txtKyHieu.setText(rate.getKyhieu());
			txtKyHieu.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtKyHieu.setBackgroundResource(R.drawable.cell_shape_item);
			txtKyHieu.setPadding(5, 0, 5, 0);
			// The constructor weight 17 is overridden to 1.0f on the next line, so data cells
			// split the width equally, like the header cells.
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0,
					TableRow.LayoutParams.MATCH_PARENT, 17);
			layoutParams.weight = 1.0f;
			// Adds 5-pixel top and bottom margins to every data cell, because all of them share
			// this object.
			layoutParams
					.setMargins(0, 5, 0, 5);
			txtKyHieu.setLayoutParams(layoutParams);
			tableRow.addView(txtKyHieu);

			TextView txtTen = new TextView(getActivity());
			txtTen.setText(rate.getTen());
			txtTen.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtTen.setBackgroundResource(R.drawable.cell_shape_item);
			txtTen.setPadding(5, 0, 5, 0);
			txtTen.setLayoutParams(layoutParams);
			tableRow.addView(txtTen);

			TextView txtMua = new TextView(getActivity());
			txtMua.setText(rate.getMua());
			txtMua.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtMua.setBackgroundResource(R.drawable.cell_shape_item);
			txtMua.setPadding(5, 0, 5, 0);
			txtMua.setLayoutParams(layoutParams);
			tableRow.addView(txtMua);

			TextView txtChuyenDoi = new TextView(getActivity());
			txtChuyenDoi.setText(rate.getChuyendoi());
			txtChuyenDoi.setTextSize(getResources().getDimension(
					R.dimen.text_size_7sp));
			txtChuyenDoi.setBackgroundResource(R.drawable.cell_shape_item);
			txtChuyenDoi.setPadding(5, 0, 5, 0);
			txtChuyenDoi.setLayoutParams(layoutParams);
			tableRow.addView(txtChuyenDoi);

			TextView txtBan = new TextView(getActivity());
			txtBan.setText(rate.getBan());
			txtBan.setTextSize(getResources()
					.getDimension(R.dimen.text_size_7sp));
			txtBan.setBackgroundResource(R.drawable.cell_shape_item);
			txtBan.setPadding(5, 0, 5, 0);
			txtBan.setLayoutParams(layoutParams);
			tableRow.addView(txtBan);

			tbLayout.addView(tableRow);
		}
	}

	/**
	 * Runs one download and parse off the UI thread, then builds the rows on it. A task cancelled
	 * through cancel(false) does not reach onPostExecute.
	 */
	private class TyGiaTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			// The progress bar stays visible until onPostExecute hides it, so an early return
			// there on a detached fragment leaves it as is.
			progressBar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Clearing and adding the header here, on the background thread that fills the list
			// (tasks run one after another), keeps the header at index 0 ahead of every parsed row.
			rates.clear();
			// Header row
			rates.add(new Tg("No", "Tên", "Mua", "Đổi", "Bán"));
			// Blocking network and parse work; it appends to rates after the header row.
			layData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The user left or rotated the screen before the load ended: no rows to build.
			if (!isAdded()) {
				return;
			}
			// Reached only while the fragment is attached, so getActivity and getResources are
			// usable in addRow.
			progressBar.setVisibility(View.INVISIBLE);
			// layData failed: as when offline, the table is hidden and the update button shown.
			if (rates.isEmpty()) {
				llContent.setVisibility(View.INVISIBLE);
				btUpdate.setVisibility(View.VISIBLE);
				Toast.makeText(getActivity(), "Xảy ra lỗi trong ít phút..", Toast.LENGTH_SHORT).show();
				return;
			}
			// On success, the header is drawn first and then each parsed rate, in feed order.
			for (int i = 0; i < rates.size(); i++) {
				addRow(rates.get(i));
			}
			super.onPostExecute(result);
		}

	}

	// Parses the exchange rate XML feed into rates
	private void layData() {
		// Parses the feed in streaming fact: ExrateList sets a flag, each Exrate inside it adds a
		// Tg, and DateTime inside it fills dapan. Any failure while opening, reading or parsing
		// ends in the catch block below.
		try {
			URL url_sc = new URL(_url);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(getInputStream(url_sc), "UTF-8");

			// True only between the ExrateList start and end tags, so Exrate or DateTime elements
			// outside that element are ignored.
			boolean insideItem = false;
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equalsIgnoreCase("ExrateList")) {
						insideItem = true;
					} else if (xpp.getName().equalsIgnoreCase("Exrate")) {
						if (insideItem) {
							// The five attributes are taken by position (0 to 4) rather than by
							// name, so the column contents depend on attribute order in the feed.
							rates.add(new Tg(xpp.getAttributeValue(0),
									xpp.getAttributeValue(1), xpp
											.getAttributeValue(2), xpp
											.getAttributeValue(3), xpp
											.getAttributeValue(4)));
						}
					} else if (xpp.getName().equalsIgnoreCase("DateTime")) {
						if (insideItem) {
							// nextText returns the element's text and moves the parser to its end
							// tag. The next() call below then continues after that tag.
							dapan = xpp.nextText();
						}
					}

				} else if (eventType == XmlPullParser.END_TAG
						&& xpp.getName().equalsIgnoreCase("ExrateList")) {
					insideItem = false;
				}
				// Advances to the next event. The loop ends at END_DOCUMENT, or an exception
				// leaves it.
				eventType = xpp.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// No rows at all tells onPostExecute that the load failed.
			rates.clear();
		}
	}

	/**
	 * Returns null instead of throwing when the connection cannot be opened or read.
	 */
	public InputStream getInputStream(URL url) {
		try {
			return url.openConnection().getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

}
