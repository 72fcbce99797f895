/*
 * Reads and writes booleans in the private preferences file named gamesdk, reopening it through
 * the given context on every call.
 */
package com.brabeno.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the SDK's own preferences file.
 */
public class SharedPrefUtils {

    private static final String SP_NAME = "gamesdk";

    public static boolean getValue(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void setValue(Context context, String key, boolean value) {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // getValue right afterwards already sees the new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
