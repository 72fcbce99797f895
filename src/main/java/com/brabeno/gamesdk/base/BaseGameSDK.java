/*
 * Gives a no-op default for every game API method, so a channel implementation overrides only what
 * it supports, and holds the Unity activity that subclasses read through getUnityActivity.
 * Readiness queries all report false and key handlers report the key as not consumed. onAppExit is
 * the only interface method that does real work.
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
 * 游戏接口的默认空实现
 */
public class BaseGameSDK implements IGameAPI {

    /**
     * Set by GameSDK just after it creates the instance; null until setUnityActivity runs.
     */
    protected Activity unityActivity;

    @Override
    public void onAppStart(IAppListener listener) {

    }

    @Override
    public void onAppExit() {
        // Finishes the Unity activity directly; throws NullPointerException if setUnityActivity
        // was never called.
        unityActivity.finish();
    }

    public void setUnityActivity(Activity activity) {
        // Logs the activity at error level under the tag debug each time it is set.
        Log.e("debug", "setUnityActivity : " + activity);
        unityActivity = activity;
    }

    public Activity getUnityActivity() {
        return unityActivity;
    }

    @Override
    public void onAppInit(Application application) {

    }

    @Override
    public void reportEvent(String eventName) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // False tells the caller the key was not handled, which GameSDKImpl passes on when it
        // falls back to super.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onAdsInit() {

    }

    @Override
    public void loadBannerAd() {
    }

    @Override
    public void showBannerAd() {

    }

    @Override
    public void hideBannerAd() {

    }

    @Override
    public boolean isBannerAdReady() {
        // Readiness checks return false by default, so a channel without an ad type reports that
        // type as never ready instead of failing.
        return false;
    }

    @Override
    public void loadRewardAd() {

    }

    @Override
    public void showRewardAd() {

    }

    @Override
    public boolean isRewardAdReady() {
        return false;
    }

    @Override
    public void loadFullScreenAd() {
    }

    @Override
    public void showFullScreenAd() {
    }

    @Override
    public boolean isFullScreenAdReady() {
        return false;
    }

    @Override
    public void loadInterstitialAd() {
    }

    @Override
    public void showInterstitialAd() {
    }

    @Override
    public boolean isInterstitialAdReady() {
        return false;
    }

    @Override
    public void setRewardAdListener(IAdListener listener) {

    }

    @Override
    public void setFullscreenAdListener(IAdListener listener) {

    }

    @Override
    public void setInterstitialAdListener(IAdListener listener) {

    }

    @Override
    public void showFeedAd() {

    }

    @Override
    public void hideFeedAd() {

    }

    @Override
    public void showInFeedAd() {

    }

    @Override
    public void hideInFeedAd() {

    }

}
