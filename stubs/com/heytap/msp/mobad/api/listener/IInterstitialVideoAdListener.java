package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service's interstitial video listener.
 */
public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}
