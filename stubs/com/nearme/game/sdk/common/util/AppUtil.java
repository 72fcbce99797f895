package com.nearme.game.sdk.common.util;

import android.app.Activity;

/**
 * Stand-in for the game center SDK's process helper: it finishes the activity instead of ending
 * the process.
 */
public class AppUtil {

    public static void exitGameProcess(Activity activity) {
        activity.finish();
    }
}
