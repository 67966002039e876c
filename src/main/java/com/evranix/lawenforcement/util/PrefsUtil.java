/*
 * Stores and reads string and int settings in a private SharedPreferences file named "SpUtil",
 * caching the instance in a static field after the first call. Writes use commit, which saves
 * synchronously; its success flag is discarded.
 */
package com.evranix.lawenforcement.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {

    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        // The context of the first call fixes the cached instance; later calls reuse it whatever
        // context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString2(Context mContext, String key) {
        SharedPreferences preferences = getPrefs(mContext);
        // A missing key reads as an empty string here, just as getInt2 reads a missing key as 0.
        return preferences.getString(key, "");
    }

    public static void putInt(Context mContext, String key, int value) {
        SharedPreferences preferences = getPrefs(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putString(Context mContext, String key, String value) {
        SharedPreferences preferences = getPrefs(mContext);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static int getInt2(Context mContext, String key) {
        SharedPreferences preferences = getPrefs(mContext);
        return preferences.getInt(key, 0);
    }
}
