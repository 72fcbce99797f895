/*
 * Shared helpers for the Robolectric tests: resetting AdsManager's statics and the ad SDK, driving
 * the main looper, granting permissions, finding the banner container and tapping dialog buttons.
 * Static fields are reached by name through reflection, so renaming a field in AdsManager breaks
 * these helpers at run time rather than at compile time.
 */
package com.brabeno.gamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brabeno.gamesdk.base.interfaces.IAdListener;
import com.brabeno.gamesdk.oppoads.AdsManager;
import com.heytap.msp.mobad.api.MobAdManager;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: static state survives from test to test in one Robolectric sandbox.
 */
final class TestSupport {

    /**
     * Same order as the app requests them, because MainActivityTest compares the request arrays
     * with assertArrayEquals.
     */
    static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private TestSupport() {
    }

    /**
     * Forgets the AdsManager singleton and its load times, and the ad SDK's init.
     */
    static void resetStatics() throws Exception {
        setStatic("mInstance", null);
        forgetLoadTimes();
        // Leaves the ad SDK uninitialised, so tests that skip initAdSDK see their loads fail.
        MobAdManager.getInstance().exit(null);
    }

    /**
     * Lets the next load of each type run at once, as after 15 s.
     */
    static void forgetLoadTimes() throws Exception {
        for (String name : new String[]{"lastRewardVideoLoadTime", "lastInterstitialAdLoadTime",
                "lastInterstitialVideoAdLoadTime"}) {
            // 0 puts the last load far enough in the past that the 15 s check passes at once.
            setStatic(name, 0L);
        }
    }

    /**
     * Sets one of AdsManager's static fields.
     */
    static void setStatic(String name, Object value) throws Exception {
        Field field = AdsManager.class.getDeclaredField(name);
        field.setAccessible(true);
        // null as the target because the field is static.
        field.set(null, value);
    }

    static void idle() {
        // Runs every task already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the looper's clock by millis, running each delayed task as its time comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void grantPermissions(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * The banner container AdsManager adds last to the activity's content.
     */
    static ViewGroup bannerContainer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the container being the last child of content; any view added after it would
        // be returned instead.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Taps a button of the consent dialog that is showing.
     */
    static void tapDialogButton(int id) {
        // Idles first so a dialog queued on the looper is showing, and again afterwards so work
        // posted by the click completes.
        idle();
        View button = ShadowDialog.getLatestDialog().findViewById(id);
        button.performClick();
        idle();
    }

    /**
     * Records each ad event by name.
     */
    static class RecordingAdListener implements IAdListener<Object> {
        final List<String> events = new ArrayList<>();

        public void onAdLoaded() { events.add("loaded"); }
        public void onAdLoadFailed() { events.add("loadFailed"); }
        public void onAdShowStart() { events.add("showStart"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdShowEnd() { events.add("showEnd"); }
        public void onAdShowFailed() { events.add("showFailed"); }
        public void onAdRewarded() { events.add("rewarded"); }
        public void onAdClosed() { events.add("closed"); }
    }
}
