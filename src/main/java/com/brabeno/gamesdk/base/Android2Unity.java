/*
 * Sends ad events from Android to Unity by calling UnityPlayer.UnitySendMessage with a fixed
 * method name on one target object; the sign-in, authentication and exit hooks do nothing.
 */
package com.brabeno.gamesdk.base;

import com.unity3d.player.UnityPlayer;

/**
 * Android发送消息到Unity3D基类
 */
public class Android2Unity {

    /**
     * Name of the Unity object that receives every message; it stays GoogleAdMob unless the
     * one-argument constructor replaces it.
     */
    private String mTarget = "GoogleAdMob";

    public Android2Unity() {
    }

    public Android2Unity(String target) {
        mTarget = target;
    }

    //游戏退出
    public static void gameExit() {
    }

    //登录成功
    public void signInSuccess() {
    }

    //登录失败
    public void signInFailure() {
    }

    //验证成功
    public void authenticateSuccess(boolean success) {
    }

    //验证失败
    public void authenticateFailure() {
    }

    //视频激励关闭
    public void rewardAdClosed() {
        sendMessage("onRewardedVideoAdClosed");
    }

    //激励广告播放失败
    public void rewardAdError() {
        sendMessage("onRewardAdsError");
    }

    //视频激励展示
    public void rewardAdShow() {
        sendMessage("onRewardVideoShow");
    }

    //视频激励获得奖励
    public void rewardAdRewarded() {
        sendMessage("onRewardedVideoAdRewarded");
    }

    //关闭全屏视频广告
    public void fullscreenAdClosed() {
        sendMessage("onFullScreenVideoAdClosed");
    }

    //全屏广告展示
    public void fullscreenAdShow() {
        sendMessage("onFullScreenVideoStarted");
    }

    //插屏广告关闭
    public void interstitialAdClosed() {
        // Interstitial and full-screen events use the same Unity method names, so Unity cannot
        // tell the two kinds apart.
        sendMessage("onFullScreenVideoAdClosed");
    }

    //插屏广告播放失败
    public void interstitialAdError() {
        // A failed interstitial is reported to Unity as a close, not as an error.
        interstitialAdClosed();
    }

    //插屏广告展示
    public void interstitialAdOpened() {
        sendMessage("onFullScreenVideoStarted");
    }

    private void sendMessage(String methodName) {
        sendMessage(methodName, "");
    }

    //发送消息
    public void sendMessage(String methodName, String message) {
        // Any exception from the Unity call is printed and swallowed, so ad callbacks never fail
        // because of it.
        try {
            UnityPlayer.UnitySendMessage(mTarget, methodName, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
