package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBaseAdListener;

/**
 * Stand-in for the ad service: what its ads share. loadAd fills when the SDK is initialised and
 * the slot id is not empty, else it fails; a fill lasts until the next showAd. Every callback is
 * posted to the main looper, and destroyAd stops all later ones.
 */
abstract class StandInAd<L extends IBaseAdListener> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String posId;
    protected L listener;
    private boolean filled;
    private boolean destroyed;

    StandInAd(String posId, L listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (!MobAdManager.getInstance().isInit()) {
            fail(1, "SDK not initialised");
        } else if (posId == null || posId.isEmpty()) {
            fail(2, "no slot id");
        } else {
            post("fill", () -> {
                filled = true;
                onFill();
            });
        }
    }

    public boolean isReady() {
        return filled && !destroyed;
    }

    public void showAd() {
        if (!isReady()) {
            fail(3, "no ad loaded");
            return;
        }
        filled = false;
        onShow();
    }

    public void destroyAd() {
        destroyed = true;
    }

    /**
     * Called on the main looper when a load fills.
     */
    abstract void onFill();

    /**
     * Posts the show callbacks of a filled ad, in order.
     */
    abstract void onShow();

    void post(String event, Runnable callback) {
        MAIN.post(() -> {
            if (!destroyed) {
                Log.d("MobAd", posId + " " + event);
                callback.run();
            }
        });
    }

    private void fail(int code, String message) {
        post("failed " + code + " " + message, () -> listener.onAdFailed(code, message));
    }
}
