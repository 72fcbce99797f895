package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's manager. init marks the SDK ready and exit clears it; the
 * stand-in ads fill only while it is ready.
 */
public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();
    private boolean init;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        Log.d("MobAd", "init " + appId);
        init = true;
    }

    public void exit(Context context) {
        Log.d("MobAd", "exit");
        init = false;
    }

    /**
     * Read by the stand-in ads.
     */
    public boolean isInit() {
        return init;
    }
}
