/*
 * Wraps the app's default SharedPreferences in static save and get helpers. init must run before
 * any other call, because both static fields are null until it sets them from AppContext.context.
 * All saves share one Editor and call apply on each put, so later reads see the value at once
 * while the disk write finishes in the background. Each getter logs the key together with the
 * default value, not the stored one.
 */
package apps.brand.hidephotovideo.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import apps.brand.hidephotovideo.AppContext;

public class Prefs {

    private static SharedPreferences prefs;

    private static SharedPreferences.Editor editor;

    public static void init() {
        prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.context);
        editor = prefs.edit();
    }


    public static void saveInt(String key, int val) {
        editor.putInt(key, val).apply();
    }

    public static void saveBoolean(String key, Boolean val) {
        editor.putBoolean(key, val).apply();
    }

    public static void saveString(String key, String val) {
        editor.putString(key, val).apply();
    }

    public static int getInt(String key, int defValue) {
        Log.i(key, defValue + "");
        return prefs.getInt(key, defValue);
    }

    /**
     * defValue must not be null, because toString is called on it and it is unboxed for the
     * lookup.
     */
    public static Boolean getBoolean(String key, Boolean defValue) {
        Log.i(key, defValue.toString());
        return prefs.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        Log.i(key, defValue);
        return prefs.getString(key, defValue);
    }

}
