/*
 * Builds a navigation drawer from parallel arrays of names and icons, shows the first entry on
 * creation and swaps in a fresh Bao24fragment whenever an entry is tapped. The constructor fills
 * navItems first; setting then attaches the ListAdapter, registers a second ActionBarDrawerToggle
 * as the drawer listener and displays position 0. Each display records the chosen position in the
 * "vitri" preferences, which sharePreferent.restoreViTri reads back. It then updates the list
 * selection and activity title and closes the drawer pane.
 */
package com.belralix.docbao.menu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belralix.docbao.activity.Bao24fragment;
import com.belralix.docbao.adapter.ListAdapter;
import com.belralix.docbao.oop.Nav;

import java.util.ArrayList;

public class init extends ActionBarDrawerToggle{
	ArrayList<Nav> navItems = new ArrayList<Nav>();
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private RelativeLayout mDrawerPane;
	Activity actionBarActivity;
	public init(Activity actionBarActivity,Context context,DrawerLayout drawerLayout,int open,int clos,ListView mDrawerList,
				RelativeLayout mDrawerPane,DrawerLayout mDrawerLayout,String[] names,int[] icons,Fragment fragment,int frame) {
		super(actionBarActivity, drawerLayout, open, clos);
		this.mDrawerList=mDrawerList;
		this.mDrawerPane=mDrawerPane;
		this.mDrawerLayout=mDrawerLayout;
		// addData must run before setting, because the adapter and the initial displayView(0) both
		// read navItems.
		addData(names,icons);
		setting(actionBarActivity,context,drawerLayout,open,clos,fragment,frame);
		this.actionBarActivity=actionBarActivity;
	}
	public void setting(final Activity activity,Context context,DrawerLayout drawerLayout,int open,int clos,final Fragment fragment,final int frame) {
		ListAdapter adapter = new ListAdapter(context, navItems);
		mDrawerList.setAdapter(adapter);
		mDrawerToggle = new ActionBarDrawerToggle(activity, 
				drawerLayout, 		
				open, 
				clos 
				);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		displayView(0,activity,fragment,frame);
		mDrawerList.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position,activity,fragment,frame);
			}
		});
		// Aligns the toggle's indicator with whether the drawer is currently open.
		mDrawerToggle.syncState();
	}
	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		// Rebuilds the options menu so action bar items can reflect the drawer state.
		actionBarActivity.invalidateOptionsMenu();
	}
	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		actionBarActivity.invalidateOptionsMenu();
	}
	private void displayView(int position,Activity activity,Fragment fragment,int resid) {
		Bao24fragment fragments =null;
		// The loop only checks that position lies within navItems; an out-of-range position, or an
		// empty list, leaves fragments null so nothing changes.
		for (int i = 0; i < navItems.size(); i++) {
			if (position == i){
				// Committed synchronously, so the position is stored before the fragment
				// transaction starts.
				savingPreferences(position+"",activity);
				fragments = new Bao24fragment();
				Log.v("Vị Trí","a "+position);
				break;
			}
		}
		if (fragments != null) {
			activity.getFragmentManager().beginTransaction()
			.replace(resid, fragments).commit();
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			activity.setTitle(navItems.get(position).getName());
			mDrawerLayout.closeDrawer(mDrawerPane);
		}
	}
	/**
	 * commit writes synchronously before returning.
	 */
	public void savingPreferences(String data,Activity activity){
		SharedPreferences.Editor editor = activity.getSharedPreferences("vitri", Context.MODE_PRIVATE).edit();
		editor.putString("user", data);
		editor.commit();
	}
	public void addData(String[] names,int[] icon) {
		// Pairs names and icons by index; icons needs at least names.length entries, and any extra
		// icons are ignored.
		for (int i = 0; i < names.length; i++) {
			navItems.add(new Nav(icon[i], names[i]));
		}
	}
}
