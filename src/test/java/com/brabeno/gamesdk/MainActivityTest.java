/*
 * Tests MainActivity as Robolectric's ActivityController starts it through create, start and
 * resume, and checks what GameSDK does with the forwarded callbacks. The areas covered are
 * permission handling after consent, background music, Back exiting through the game center, and
 * cleanup on destroy. Private state is read by reflection through field, which sees only fields
 * declared on the object's own class. controller is kept so tests can pause, stop and destroy this
 * same activity later.
 */
package com.brabeno.gamesdk;

import static com.brabeno.gamesdk.TestSupport.idle;
import static com.brabeno.gamesdk.TestSupport.idleFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.BaseGameSDK;
import com.brabeno.gamesdk.base.GameSDK;
import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.oppoads.AdsManager;
import com.brabeno.gamesdk.oppoads.BgmService;
import com.heytap.msp.mobad.api.MobAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/**
 * MainActivity as Android starts it, forwarding its callbacks to GameSDK.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * getDeclaredField does not search superclasses, so name must be declared on owner's exact
     * runtime class.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The game's onAppStart with the consent dialog accepted.
     */
    private void appStartWithConsent() {
        new GameSDK(activity).onAppStart(new IAppListener<Object>() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(Object o) {
            }
        });
        // Taps OK on the dialog that onAppStart opened; tapDialogButton idles first so the dialog
        // exists.
        TestSupport.tapDialogButton(R.id.base_okBtn);
    }

    @Test
    public void startLoadsTheImplementationAndForwardsCallbacks() throws Exception {
        // GameSDK keeps a BaseGameSDK in baseGameSDK, and the test expects it to be a GameSDKImpl
        // bound to this activity.
        BaseGameSDK impl = (BaseGameSDK) field(field(activity, "gameSDK"), "baseGameSDK");
        assertEquals(GameSDKImpl.class, impl.getClass());
        assertSame(activity, impl.getUnityActivity());

        KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // GameSDK consumes Back key up but not volume key up, so that key falls through to Unity's
        // handler, which returns false here.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, backUp));
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, volumeUp));
    }

    @Test
    public void heldPermissionsInitGameCenter() {
        // With both permissions already held, consent leads straight to one GameCenterSDK log line
        // and no permission request.
        TestSupport.grantPermissions(activity);
        appStartWithConsent();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, ShadowLog.getLogsForTag("GameCenterSDK").size());
    }

    @Test
    public void missingPermissionsAreRequestedAndGrantedOnesInitAdsAndGameCenter() {
        // Without the permissions, consent requests exactly the two PERMISSIONS with request code
        // 100, and the game center waits.
        appStartWithConsent();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(TestSupport.PERMISSIONS, request.requestedPermissions);
        assertTrue(ShadowLog.getLogsForTag("GameCenterSDK").isEmpty());

        TestSupport.grantPermissions(activity);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The result is delivered by hand because Robolectric does not answer permission requests;
        // granted results init both the ad SDK and the game center.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, granted);
        assertTrue(MobAdManager.getInstance().isInit());
        assertEquals(1, ShadowLog.getLogsForTag("GameCenterSDK").size());
    }

    @Test
    public void deniedPermissionsOpenSettingsAndFinish() {
        appStartWithConsent();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A denial under any other request code is ignored; only code 100 opens app settings and
        // finishes, leaving the ad SDK uninitialised.
        activity.onRequestPermissionsResult(7, TestSupport.PERMISSIONS, denied);
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(100, TestSupport.PERMISSIONS, denied);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        assertTrue(activity.isFinishing());
        assertFalse(MobAdManager.getInstance().isInit());
    }

    @Test
    public void resumePlaysMusicAfterThreeSecondsAndPauseStopsIt() throws Exception {
        // Music starts 3 s after resume: nothing has started at 2 900 ms, and BgmService starts
        // within the last 100 ms.
        idleFor(2900);
        assertNull(shadowOf(activity).getNextStartedService());
        idleFor(100);
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(BgmService.class.getName(), started.getComponent().getClassName());

        // Registers a 10 ms clip with no preparation delay for the bgm resource URI, so
        // ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + activity.getPackageName() + "/" + R.raw.bgm), new ShadowMediaPlayer.MediaInfo(10, 0));
        // The service is built from the captured intent, because Robolectric records startService
        // without running the service.
        BgmService service = Robolectric.buildService(BgmService.class, started).create().startCommand(0, 1).get();
        MediaPlayer player = (MediaPlayer) field(service, "mediaPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        // Pausing the activity stops BgmService.
        controller.pause();
        Intent stopped = shadowOf(activity).getNextStoppedService();
        assertEquals(BgmService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void backExitsThroughTheGameCenter() throws Exception {
        // A loaded reward ad lets the test see that the exit also clears ad state.
        AdsManager.getInstance(activity).initAdSDK();
        AdsManager.getInstance(activity).loadRewardAd();
        KeyEvent backDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back key down is consumed; after the looper runs, the reward ad is gone, the ad SDK is
        // exited and the activity is finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, backDown));
        idle();
        assertFalse(AdsManager.getInstance(activity).isRewardAdReady());
        assertFalse(MobAdManager.getInstance().isInit());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyCancelsThePendingBannerLoad() throws Exception {
        TestSupport.grantPermissions(activity);
        new GameSDK(activity).onAdsInit();
        // Destroying reaches GameSDK.onDestroy through MainActivity, and idling past the 45 000 ms
        // mark then leaves the banner container empty.
        controller.pause().stop().destroy();
        idleFor(45000);
        assertEquals(0, TestSupport.bannerContainer(activity).getChildCount());
    }
}
