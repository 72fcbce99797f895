/*
 * Callbacks that report an ad's load, show, click, reward and close events; none of the methods
 * uses the type parameter T.
 */
package com.brabeno.gamesdk.base.interfaces;

public interface IAdListener<T> {

    // 广告加载成功
    void onAdLoaded();

    // 广告加载失败
    void onAdLoadFailed();

    // 开始展示广告
    void onAdShowStart();
    void onAdClicked();
    void onAdShowEnd();
    // 展示广告失败
    void onAdShowFailed();

    void onAdRewarded();

    void onAdClosed();

}
