/*
 * Keeps the first-start flag as one boolean preference; a missing key reads as true, so a fresh
 * install counts as a first start.
 */
package com.brabeno.gamesdk.utils;

import android.content.Context;

/**
 * The first-start flag: true until setStarted stores false.
 */
public class AppUtils {

    private static final String SP_KEY_FIRST_START = "first_start";

    public static boolean firstStart(Context context) {
        return SharedPrefUtils.getValue(context, SP_KEY_FIRST_START, true);
    }

    public static void setStarted(Context context, boolean firstStart) {
        SharedPrefUtils.setValue(context, SP_KEY_FIRST_START, firstStart);
    }
}
