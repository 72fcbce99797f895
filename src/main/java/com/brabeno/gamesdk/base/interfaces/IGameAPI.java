/*
 * Contract for a game's platform layer. It covers app setup and start, Activity lifecycle and
 * input forwarding, loading, showing and readiness checks for each ad format, and event reporting.
 */
package com.brabeno.gamesdk.base.interfaces;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IGameAPI {

    // 应用初始化
    void onAppInit(Application application);

    // 启动
    void onAppStart(IAppListener listener);

    // 广告SDK初始化
    void onAdsInit();

    // 退出游戏
    void onAppExit();

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults);

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onRestart();

    // 按键按下
    boolean onKeyDown(int keyCode, KeyEvent event);

    // 按键抬起
    boolean onKeyUp(int keyCode, KeyEvent event);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void loadRewardAd();
    void showRewardAd();
    boolean isRewardAdReady();
    /**
     * Rewarded, full-screen and interstitial ads each take an IAdListener, while banner, in-feed
     * and feed ads have no listener setter in this contract.
     */
    void setRewardAdListener(IAdListener listener);

    void loadFullScreenAd();
    void showFullScreenAd();
    boolean isFullScreenAdReady();
    void setFullscreenAdListener(IAdListener listener);

    void loadInterstitialAd();
    void showInterstitialAd();
    boolean isInterstitialAdReady();
    void setInterstitialAdListener(IAdListener listener);

    /**
     * Banner is the only format with load, show, readiness check and hide; in-feed and feed ads
     * offer only show and hide.
     */
    void loadBannerAd();
    void showBannerAd();
    boolean isBannerAdReady();
    void hideBannerAd();

    void showInFeedAd();
    void hideInFeedAd();

    void showFeedAd();
    void hideFeedAd();

    void reportEvent(String eventName);
}
