package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;

/**
 * Stand-in for the game center SDK. init only logs; onExit asks nothing and goes straight to the
 * callback's exitGame.
 */
public class GameCenterSDK {

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static void init(String appSecret, Context context) {
        Log.d("GameCenterSDK", "init " + context.getPackageName());
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }
}
