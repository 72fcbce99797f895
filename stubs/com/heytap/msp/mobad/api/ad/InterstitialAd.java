package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the ad service's interstitial: a show opens and closes at once (a video one
 * completes in between).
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
        if (listener instanceof IInterstitialVideoAdListener) {
            post("complete", ((IInterstitialVideoAdListener) listener)::onVideoPlayComplete);
        }
        post("close", listener::onAdClose);
    }
}
