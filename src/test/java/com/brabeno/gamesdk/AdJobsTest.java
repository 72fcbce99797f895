/*
 * Robolectric tests of the ad flows: init with the splash and the delayed banner, reward,
 * full-screen and interstitial load and show, and the 15-second load throttle. Every test starts
 * from resetStatics and a fresh MainActivity, so the AdsManager singleton and the load times of an
 * earlier test cannot leak in. Time moves only through idle and idleFor on the main looper, so
 * every scheduled load or banner post runs when the test drives it. Ad events are read back
 * through RecordingAdListener or from the log lines tagged MobAd and Unity.
 */
package com.brabeno.gamesdk;

import static com.brabeno.gamesdk.TestSupport.idle;
import static com.brabeno.gamesdk.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brabeno.gamesdk.base.GameSDK;
import com.brabeno.gamesdk.oppoads.AdsManager;
import com.brabeno.gamesdk.oppoads.SplashActivity;
import com.brabeno.gamesdk.utils.AppUtils;
import com.heytap.msp.mobad.api.MobAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad jobs through GameSDK, or AdsManager's public calls where the game makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private Activity activity;
    private GameSDK gameSDK;
    private AdsManager ads;
    /**
     * JUnit creates a new instance for each test, so each test gets a new listener whose events
     * list keeps the call order.
     */
    private final TestSupport.RecordingAdListener listener = new TestSupport.RecordingAdListener();

    @Before
    public void setUp() throws Exception {
        // Runs first so that getInstance below builds a new AdsManager for this activity rather
        // than returning one bound to an earlier test's activity.
        TestSupport.resetStatics();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A GameSDK separate from the one MainActivity holds; the tests drive this one.
        gameSDK = new GameSDK(activity);
        ads = AdsManager.getInstance(activity);
    }

    /**
     * Collects the message text of every entry logged under tag, in logging order; ShadowLog keeps
     * entries for the whole test.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void firstAdsInitSkipsSplashAndShowsBannerAfter45s() {
        // On a first start (the flag defaults to true) init clears the flag and skips the splash;
        // the banner container already exists but stays GONE.
        gameSDK.onAdsInit();
        assertTrue(MobAdManager.getInstance().isInit());
        assertFalse(AppUtils.firstStart(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        ViewGroup container = TestSupport.bannerContainer(activity);
        assertEquals(View.GONE, container.getVisibility());

        // The banner is due at 45 000 ms: at 44 900 ms the container is still empty, and the last
        // 100 ms brings one banner view and makes the container visible.
        idleFor(44900);
        assertEquals(0, container.getChildCount());
        idleFor(100);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void laterAdsInitOpensSplashOnlyWithPermissions() {
        // Marks the app as already started so onAdsInit takes the splash branch, which this first
        // call still skips because the permissions are missing.
        AppUtils.setStarted(activity, false);
        gameSDK.onAdsInit();
        assertNull(shadowOf(activity).getNextStartedActivity());

        TestSupport.grantPermissions(activity);
        gameSDK.onAdsInit();
        // The intent names SplashActivity, showing that the second call, with the permissions
        // held, opened the splash for a result.
        Intent splash = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
    }

    @Test
    public void splashShowsItsAdAndFinishesWhenDismissedOrFailed() {
        // Init comes first so the splash ad succeeds and the activity finishes through
        // onAdDismissed.
        ads.initAdSDK();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // Both the show line and the dismiss line appear after a single idle, because the ad's
        // listener calls run on the main looper.
        assertTrue(logs("MobAd").containsAll(List.of("289878 show", "289878 dismissed")));
        assertTrue(splash.isFinishing());

        // Undoing init makes the next SplashAd fail, which drives the onAdFailed(int, String)
        // path; that path finishes the activity as well.
        MobAdManager.getInstance().exit(activity);
        Activity failed = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertTrue(logs("MobAd").contains("289878 failed 1 SDK not initialised"));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void rewardAdLoadsShowsRewardsAndCloses() {
        ads.initAdSDK();
        gameSDK.setRewardAdListener(listener);
        // Right after loadRewardAd nothing is ready yet; the load completes only when the looper
        // runs.
        gameSDK.loadRewardAd();
        assertFalse(gameSDK.isRewardAdReady());
        idle();
        assertTrue(gameSDK.isRewardAdReady());

        gameSDK.showRewardAd();
        idle();
        assertFalse(gameSDK.isRewardAdReady());
        // Showing clears readiness, so another show needs a new load; events come in load, start,
        // reward, close order.
        assertEquals(List.of("loaded", "showStart", "rewarded", "closed"), listener.events);
    }

    @Test
    public void rewardAdShownBeforeFillPlaysWhenItFillsAndOnlyThen() throws Exception {
        ads.initAdSDK();
        gameSDK.setRewardAdListener(listener);
        // A show with nothing loaded waits for a fill: the load it starts fills, and the ad plays
        // within the same idle.
        gameSDK.showRewardAd();
        idle();
        assertEquals(List.of("loaded", "showStart", "rewarded", "closed"), listener.events);

        // Clearing load times lets this load run at once; it fills but does not play, because the
        // waiting show was already used up.
        TestSupport.forgetLoadTimes();
        gameSDK.loadRewardAd();
        idle();
        assertEquals(List.of("loaded", "showStart", "rewarded", "closed", "loaded"), listener.events);
        assertTrue(gameSDK.isRewardAdReady());
    }

    @Test
    public void rewardAdLoadWithin15sIsDeferred() throws Exception {
        ads.initAdSDK();
        gameSDK.setRewardAdListener(listener);
        gameSDK.loadRewardAd();
        idle();
        // A second load within 15 s of the first is deferred: nothing new is recorded, and the
        // test expects readiness to read false while the deferred load waits.
        gameSDK.loadRewardAd();
        idle();
        assertEquals(List.of("loaded"), listener.events);
        assertFalse(gameSDK.isRewardAdReady());

        // the wait passes in real time too
        TestSupport.setStatic("lastRewardVideoLoadTime", System.currentTimeMillis() - 15001);
        // Idling 15 000 ms runs the deferred load, which then passes the backdated time check and
        // fills.
        idleFor(15000);
        assertEquals(List.of("loaded", "loaded"), listener.events);
        assertTrue(gameSDK.isRewardAdReady());
    }

    @Test
    public void rewardAdLoadFailureClosesAWaitingShow() throws Exception {
        // initAdSDK is never called here, so every load in this test fails.
        gameSDK.setRewardAdListener(listener);
        gameSDK.loadRewardAd();
        idle();
        assertEquals(List.of("loadFailed"), listener.events);
        // A failed plain load shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        TestSupport.forgetLoadTimes();
        // A show whose load fails gets loadFailed and then closed, and only this path shows the
        // not-loaded toast.
        gameSDK.showRewardAd();
        idle();
        assertEquals(List.of("loadFailed", "loadFailed", "closed"), listener.events);
        assertEquals("广告未加载", ShadowToast.getTextOfLatestToast());

        TestSupport.forgetLoadTimes();
        // The failed show no longer waits: a later failing load reports loadFailed alone, with no
        // extra closed.
        gameSDK.loadRewardAd();
        idle();
        assertEquals(List.of("loadFailed", "loadFailed", "closed", "loadFailed"), listener.events);
    }

    @Test
    public void fullScreenAdLoadsShowsAndCloses() throws Exception {
        gameSDK.setFullscreenAdListener(listener);
        // Before init the full-screen load fails the same way the reward load does.
        gameSDK.loadFullScreenAd();
        idle();
        assertEquals(List.of("loadFailed"), listener.events);

        ads.initAdSDK();
        TestSupport.forgetLoadTimes();
        gameSDK.loadFullScreenAd();
        idle();
        assertTrue(gameSDK.isFullScreenAdReady());
        gameSDK.showFullScreenAd();
        idle();
        assertFalse(gameSDK.isFullScreenAdReady());
        assertEquals(List.of("loadFailed", "loaded", "showStart", "closed"), listener.events);

        // shows within 15 s leave one reload pending, not one each
        gameSDK.showFullScreenAd();
        gameSDK.showFullScreenAd();
        TestSupport.setStatic("lastInterstitialVideoAdLoadTime", System.currentTimeMillis() - 15001);
        // The backdated load time lets the one pending reload fill on the first idle, and the
        // second idle gives any duplicate a chance to run too.
        idleFor(15000);
        idleFor(15000);
        assertTrue(gameSDK.isFullScreenAdReady());
    }

    @Test
    public void interstitialShowsOnceLoadedAndTellsUnity() throws Exception {
        ads.initAdSDK();
        // Interstitial results go to Unity, not to a listener; with nothing loaded the failure
        // message is sent at once, before any idle, and a load still starts, so the next show
        // succeeds.
        ads.showInterstitialAd();
        assertEquals(List.of("InAppPurchase.onInterstitialAdShowFailed(-1|广告未加载)"), logs("Unity"));
        idle();

        ads.showInterstitialAd();
        idle();
        assertEquals(List.of("InAppPurchase.onInterstitialAdShowFailed(-1|广告未加载)",
                "InAppPurchase.onInterstitialAdStared()",
                "InAppPurchase.onInterstitialAdClosed()"), logs("Unity"));

        // shows within 15 s leave one reload pending, not one each
        ads.showInterstitialAd();
        ads.showInterstitialAd();
        TestSupport.setStatic("lastInterstitialAdLoadTime", System.currentTimeMillis() - 15001);
        idleFor(15000);
        idleFor(15000);
        // A final show must still reach onInterstitialAdClosed, so the single pending reload left
        // an ad to show.
        ads.showInterstitialAd();
        idle();
        List<String> sent = logs("Unity");
        assertEquals("InAppPurchase.onInterstitialAdClosed()", sent.get(sent.size() - 1));
    }

    @Test
    public void bannerShowLoadsIntoTheContainerAndHideEmptiesIt() {
        // onAdsInit adds the banner container at the end of the content view before showBannerAd
        // loads into it.
        gameSDK.onAdsInit();
        ads.showBannerAd();
        idle();
        ViewGroup container = TestSupport.bannerContainer(activity);
        View first = container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());

        // Hiding removes the banner view at once, with no idle; the next show builds a new view
        // rather than reusing the old one.
        ads.hideBannerAd();
        assertEquals(0, container.getChildCount());
        ads.showBannerAd();
        idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }
}
