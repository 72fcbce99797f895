package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the ad service's banner: its view is a plain view, shown as soon as it fills.
 */
public class BannerAd extends StandInAd<IBannerAdListener> {

    private final View adView;

    public BannerAd(Activity activity, String posId) {
        super(posId, null);
        adView = new View(activity);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    @Override
    void onFill() {
        listener.onAdReady();
        post("show", listener::onAdShow);
    }

    @Override
    void onShow() {
    }
}
