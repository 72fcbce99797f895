package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/**
 * Stand-in for the ad service's splash: it loads when created, shows as soon as it fills and is
 * dismissed right after.
 */
public class SplashAd extends StandInAd<ISplashAdListener> {

    public SplashAd(Activity activity, String posId, ISplashAdListener listener) {
        super(posId, listener);
        loadAd();
    }

    @Override
    void onFill() {
        showAd();
    }

    @Override
    void onShow() {
        post("show", listener::onAdShow);
        post("dismissed", listener::onAdDismissed);
    }
}
