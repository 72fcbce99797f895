/*
 * Acts as the single entry point the host uses: it creates a channel implementation by reflection
 * and passes every game API call straight to it. The default constructor loads
 * com.brabeno.gamesdk.GameSDKImpl, and the deprecated one builds the class name from a flavor.
 * Both hand the implementation the Unity activity before any other call can reach it. Lifecycle,
 * permission, key and ad calls have no logic of their own here, so the host must forward each
 * activity event for the implementation to see it.
 */
package com.brabeno.gamesdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.interfaces.IAdListener;
import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.base.interfaces.IGameAPI;

/**
 * 以反射的方式实现不同渠道的SDK
 */
public class GameSDK implements IGameAPI {

    /**
     * This stays null when loading the implementation by its fixed name fails. The delegating
     * methods use it without a check, so such a failure surfaces at the first call. The flavor
     * constructor throws instead.
     */
    private BaseGameSDK baseGameSDK = null;

    /**
     * Class.newInstance needs a public no-argument constructor; a loaded class that is not a
     * BaseGameSDK throws ClassCastException out of this constructor, since only the three
     * reflective exceptions are caught.
     */
    public GameSDK(Activity activity) {

        try {
            baseGameSDK = (BaseGameSDK) Class.forName("com.brabeno.gamesdk.GameSDKImpl").newInstance();
            // The activity is set before the constructor returns, so overridden methods that call
            // getUnityActivity see it from the first call.
            baseGameSDK.setUnityActivity(activity);

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            Log.e("debug", e.getMessage());
        }
    }


    /**
     * 按渠道子包名加载实现类
     *
     * @param flavor   渠道子包名
     * @param activity Unity所在的Activity
     */
    @Deprecated
    public GameSDK(String flavor, Activity activity) {
        try {
            // The flavor becomes a sub-package, so flavor "demo" loads
            // "com.brabeno.gamesdk.demo.GameSDKImpl".
            String className = "com.brabeno.gamesdk." + flavor + ".GameSDKImpl";
            baseGameSDK = (BaseGameSDK) Class.forName(className).newInstance();
            baseGameSDK.setUnityActivity(activity);

        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            Log.e("debug", e.getMessage());
            // The original exception is kept as the cause, and the flavor is named in the message.
            throw new IllegalArgumentException("No GameSDKImpl for flavor " + flavor, e);
        }
    }

    @Override
    public void onAppInit(Application application) {
        baseGameSDK.onAppInit(application);
    }

    @Override
    public void onAppStart(IAppListener listener) {
        // The listener gets the result of the implementation's startup; in GameSDKImpl that is the
        // outcome of the privacy check.
        baseGameSDK.onAppStart(listener);
    }

    @Override
    public void onAppExit() {
        // With GameSDKImpl the process ends from the game center exit callback rather than from
        // this call itself.
        baseGameSDK.onAppExit();
    }

    @Override
    public void onAdsInit() {
        baseGameSDK.onAdsInit();
    }

    @Override
    public void setRewardAdListener(IAdListener listener) {
        baseGameSDK.setRewardAdListener(listener);
    }

    @Override
    public void setInterstitialAdListener(IAdListener listener) {
        baseGameSDK.setInterstitialAdListener(listener);
    }

    @Override
    public void setFullscreenAdListener(IAdListener listener) {
        baseGameSDK.setFullscreenAdListener(listener);
    }

    @Override
    public void showBannerAd() {
        baseGameSDK.showBannerAd();
    }

    @Override
    public void showRewardAd() {
        baseGameSDK.showRewardAd();
    }

    @Override
    public void showFullScreenAd() {
        baseGameSDK.showFullScreenAd();
    }

    @Override
    public void showInterstitialAd() {
        baseGameSDK.showInterstitialAd();
    }

    @Override
    public void loadRewardAd() {
        baseGameSDK.loadRewardAd();
    }

    @Override
    public void loadFullScreenAd() {
        baseGameSDK.loadFullScreenAd();
    }

    @Override
    public void loadInterstitialAd() {
        baseGameSDK.loadInterstitialAd();
    }

    @Override
    public boolean isFullScreenAdReady() {
        return baseGameSDK.isFullScreenAdReady();
    }

    @Override
    public void loadBannerAd() {
        baseGameSDK.loadBannerAd();
    }

    @Override
    public boolean isBannerAdReady() {
        return baseGameSDK.isBannerAdReady();
    }

    @Override
    public boolean isRewardAdReady() {
        return baseGameSDK.isRewardAdReady();
    }

    @Override
    public boolean isInterstitialAdReady() {
        return baseGameSDK.isInterstitialAdReady();
    }

    @Override
    public void hideBannerAd() {
        baseGameSDK.hideBannerAd();
    }

    @Override
    public void showFeedAd() {
        baseGameSDK.showFeedAd();
    }

    @Override
    public void hideFeedAd() {
        baseGameSDK.hideFeedAd();
    }

    @Override
    public void showInFeedAd() {
        baseGameSDK.showInFeedAd();
    }

    @Override
    public void hideInFeedAd() {
        baseGameSDK.hideInFeedAd();
    }

    @Override
    public void reportEvent(String eventName) {
        baseGameSDK.reportEvent(eventName);
    }

    @Override
    public void onCreate() {
        baseGameSDK.onCreate();
    }

    @Override
    public void onResume() {
        // Paired with onPause, these calls bind and unbind the background music service in
        // GameSDKImpl, so both must be forwarded.
        baseGameSDK.onResume();
    }

    @Override
    public void onPause() {
        baseGameSDK.onPause();
    }

    @Override
    public void onStop() {
        baseGameSDK.onStop();
    }

    @Override
    public void onDestroy() {
        baseGameSDK.onDestroy();
    }

    @Override
    public void onStart() {
        baseGameSDK.onStart();
    }

    @Override
    public void onRestart() {
        baseGameSDK.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        baseGameSDK.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        baseGameSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The host must pass permission results here; GameSDKImpl completes SDK setup, or sends
        // the player to settings, only from this call.
        baseGameSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        baseGameSDK.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        baseGameSDK.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return baseGameSDK.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The returned flag tells the host whether the key was consumed; GameSDKImpl returns true
        // for back.
        return baseGameSDK.onKeyDown(keyCode, event);
    }

}
