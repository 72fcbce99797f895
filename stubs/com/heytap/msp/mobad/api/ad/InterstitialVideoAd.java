package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the ad service's interstitial video: a show starts, completes and closes at once.
 */
public class InterstitialVideoAd extends StandInAd<IInterstitialVideoAdListener> {

    public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
        super(posId, listener);
    }

    @Override
    void onFill() {
        listener.onAdReady();
    }

    @Override
    void onShow() {
        post("show", listener::onAdShow);
        post("complete", listener::onVideoPlayComplete);
        post("close", listener::onAdClose);
    }
}
