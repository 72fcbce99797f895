package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/**
 * Stand-in for the ad service's interstitial: a show opens and closes at once.
 */
public class InterstitialAd extends StandInAd<IInterstitialAdListener> {

    public InterstitialAd(Activity activity, String posId) {
        super(posId, null);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onFill() {
        listener.onAdReady();
    }

    @Override
    void onShow() {
        post("show", listener::onAdShow);
        post("close", listener::onAdClose);
    }
}
