/*
 * Nothing is fetched or played; the close duration is just the milliseconds between two posted
 * callbacks.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the ad service's reward video: a show starts, completes, rewards and closes at
 * once.
 */
public class RewardVideoAd extends StandInAd<IRewardVideoAdListener> {

    private long playStart;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId, listener);
    }

    public void loadAd(RewardVideoAdParams params) {
        loadAd();
    }

    @Override
    void onFill() {
        listener.onAdSuccess();
    }

    @Override
    void onShow() {
        post("play start", () -> {
            playStart = SystemClock.uptimeMillis();
            listener.onVideoPlayStart();
        });
        post("play complete", listener::onVideoPlayComplete);
        post("reward", listener::onReward);
        post("close", () -> listener.onVideoPlayClose(SystemClock.uptimeMillis() - playStart));
    }
}
