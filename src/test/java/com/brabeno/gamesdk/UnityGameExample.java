/*
 * A single walkthrough test that prints each step of a typical game session instead of asserting.
 * The session covers consent, the permission grant, ad init, a reward ad and a full-screen ad, two
 * interstitial shows, and Back. Every printed line carries the [game] prefix. Unity messages are
 * read from the Unity log tag and each is printed once, using a running index. Nothing is
 * asserted, so it fails only if a step throws.
 */
package com.brabeno.gamesdk;

import static com.brabeno.gamesdk.TestSupport.idle;

import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.GameSDK;
import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.oppoads.AdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The README's start: Robolectric launches MainActivity, then this plays the Unity game's part
 * and prints what each step returns, the ad events and each message sent to Unity.
 * mvn -q test -Dtest=UnityGameExample (the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    /**
     * Index of the next Unity log entry not yet printed; it only grows, so repeated
     * printUnityMessages calls show each message once.
     */
    private int unityMessagesPrinted;

    private static void print(String line) {
        System.out.println("[game] " + line);
    }

    private void printUnityMessages() {
        List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
        for (; unityMessagesPrinted < messages.size(); unityMessagesPrinted++) {
            print("  sent to Unity: " + messages.get(unityMessagesPrinted).msg);
        }
    }

    @Test
    public void play() throws Exception {
        // Called by hand because this class has no @Before.
        TestSupport.resetStatics();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("Android launched " + activity.getClass().getSimpleName());

        GameSDK sdk = new GameSDK(activity);
        sdk.onAppStart(new IAppListener<Object>() {
            @Override
            public void onSuccess() {
                print("onAppStart -> onSuccess");
            }

            @Override
            public void onFailure(Object code) {
                print("onAppStart -> onFailure(" + code + ")");
            }
        });
        // The dialog appears only after the looper runs.
        idle();
        print("consent dialog showing: " + ShadowDialog.getLatestDialog().isShowing());
        print("player taps OK");
        TestSupport.tapDialogButton(R.id.base_okBtn);

        print("player grants " + String.join(", ", TestSupport.PERMISSIONS));
        TestSupport.grantPermissions(activity);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The grant reaches MainActivity as Android would deliver it, with request code 100, the
        // code the consent step used to ask.
        activity.onRequestPermissionsResult(100, TestSupport.PERMISSIONS, granted);

        sdk.onAdsInit();
        print("onAdsInit done");

        TestSupport.RecordingAdListener reward = new TestSupport.RecordingAdListener();
        sdk.setRewardAdListener(reward);
        sdk.loadRewardAd();
        idle();
        print("isRewardAdReady -> " + sdk.isRewardAdReady());
        sdk.showRewardAd();
        idle();
        print("reward ad events: " + reward.events);

        TestSupport.RecordingAdListener fullScreen = new TestSupport.RecordingAdListener();
        sdk.setFullscreenAdListener(fullScreen);
        sdk.loadFullScreenAd();
        idle();
        print("isFullScreenAdReady -> " + sdk.isFullScreenAdReady());
        sdk.showFullScreenAd();
        idle();
        print("full-screen ad events: " + fullScreen.events);

        AdsManager ads = AdsManager.getInstance(activity);
        // The first show finds nothing loaded, so it sends the failure message and starts a load
        // that the second show then uses.
        print("showInterstitialAd with nothing loaded");
        ads.showInterstitialAd();
        idle();
        printUnityMessages();
        print("showInterstitialAd once loaded");
        ads.showInterstitialAd();
        idle();
        printUnityMessages();

        // Back is sent through the activity as key down; GameSDK consumes it and starts exiting,
        // and the printed flags show both results.
        boolean consumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        print("Back -> consumed " + consumed + ", activity finishing " + activity.isFinishing());
        printUnityMessages();
    }
}
