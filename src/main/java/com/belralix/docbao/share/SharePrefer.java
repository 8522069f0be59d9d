/*
 * Wraps SharedPreferences for the given context. It stores every value as a string in a private
 * file named by the caller and reads it back either as text or parsed to int.
 */
package com.belralix.docbao.share;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefer {
    Context context;

    public SharePrefer(Context context) {
        this.context = context;
    }

    public void savingPreferences(String filename, String key, String values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
        editor.putString(key, values);
        // commit writes synchronously, so a read right after sees the new value.
        editor.commit();
    }

    public int restoringPreferencesInt(String filename, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // The default is a string too and is parsed as well; non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(preferences.getString(key, defaultValue));
    }
    public String restoringPreferencesStr(String filename, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }
}
