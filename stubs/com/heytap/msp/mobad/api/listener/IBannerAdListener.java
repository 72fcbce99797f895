package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service's banner listener.
 */
public interface IBannerAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
