/*
 * Reads and writes string values in one private preferences file named "share_data".
 */
package com.base.emergency_bureau.utils;

import android.content.Context;

/**
 * String values kept in the app's SharedPreferences.
 */
public class SharePreferenceUtil {

    private static final String SP_NAME = "share_data";

    public static String getSharedStringData(Context context, String key) {
        // A missing key gives "" rather than null.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply writes to disk in the background, but a following get already sees the new value.
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
