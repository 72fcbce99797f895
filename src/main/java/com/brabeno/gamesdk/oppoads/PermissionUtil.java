/*
 * Checks and requests the runtime permissions in NECESSARY_PERMISSIONS, and both operations read
 * the same list, so what is checked and what is requested always agree. Every call rebuilds the
 * missing list from checkSelfPermission, and nothing is cached between calls.
 */
package com.brabeno.gamesdk.oppoads;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions the ad SDK needs; each is declared in the manifest.
 */
public class PermissionUtil {

    private static final String[] NECESSARY_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static boolean hasNecessaryPermissions(Activity activity) {
        return getMissingPermissions(activity).isEmpty();
    }

    /**
     * Requests only the permissions not yet granted; the answer reaches the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void checkAndRequestPermissions(Activity activity, int requestCode) {
        List<String> missing = getMissingPermissions(activity);
        // With everything already granted no request is made, so no onRequestPermissionsResult
        // arrives either, and callers must handle that case without waiting for a callback.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    private static List<String> getMissingPermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : NECESSARY_PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
