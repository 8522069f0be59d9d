/*
 * Reads and writes single strings in three private preference files, "kenh", "vitri" and "them".
 * Each value sits under the key "user" and reads as "0" when absent.
 */
package com.belralix.docbao.share;

import android.content.Context;
import android.content.SharedPreferences;

public class sharePreferent {
	public void SaveKenh(Context c,String kenh){
		SharedPreferences.Editor editor = c.getSharedPreferences("kenh", c.MODE_PRIVATE).edit();
		editor.putString("user", kenh);
		editor.commit();
	}
	public String restorekenh(Context c){
		SharedPreferences preferences = c.getSharedPreferences("kenh", c.MODE_PRIVATE);
		String h = preferences.getString("user","0");
		return h;
	}
	public String restoreViTri(Context c){
		// The "vitri" file is written by init.savingPreferences with the drawer position, so this
		// returns that position as text.
		SharedPreferences preferences = c.getSharedPreferences("vitri", c.MODE_PRIVATE);
		String h = preferences.getString("user","0");
		return h;
	}
	public void savePostion(String user,Context c){
		SharedPreferences.Editor editor = c.getSharedPreferences("them", c.MODE_PRIVATE).edit();
		editor.putString("user", user);
		editor.commit();
	}
	public String restorePostion(Context c){
		SharedPreferences preferences = c.getSharedPreferences("them", c.MODE_PRIVATE);
		String h = preferences.getString("user","0");
		return h;
	}
}
