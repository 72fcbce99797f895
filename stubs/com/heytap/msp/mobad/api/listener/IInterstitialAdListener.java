package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service's interstitial listener.
 */
public interface IInterstitialAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
