package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service's splash listener.
 */
public interface ISplashAdListener extends IBaseAdListener {
    void onAdShow();

    void onAdDismissed();
}
