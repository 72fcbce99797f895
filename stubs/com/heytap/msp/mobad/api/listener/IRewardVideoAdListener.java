package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service's reward video listener.
 */
public interface IRewardVideoAdListener extends IBaseAdListener {
    void onAdSuccess();

    void onAdClick(long dur);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String message);

    void onVideoPlayClose(long dur);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
