/*
 * Opens a splash ad as soon as the activity is created and ends the activity on the ad SDK's
 * dismiss or failure callback, returning to whatever started it. The activity sets no layout of
 * its own.
 */
package com.brabeno.gamesdk.oppoads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;

/**
 * Shows the splash ad and finishes back to the game once it is dismissed or fails.
 */
public class SplashActivity extends Activity {

    private static final String TAG = "Ads-SplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SplashAd is kept in no field; its listener captures this activity, and only the
        // listener's callbacks end it.
        new SplashAd(this, AdsConfig.SPLASH_ID, new ISplashAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                finish();
            }

            @Override
            public void onAdFailed(int resultCode, String message) {
                Log.d(TAG, "onAdFailed : " + resultCode + "~" + message);
                finish();
            }

            @Override
            public void onAdFailed(String s) {
            }
        });
    }
}
