package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player. UnitySendMessage logs each message under the tag
 * "Unity" instead of handing it to a running game.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String target, String method, String message) {
        Log.i("Unity", target + "." + method + "(" + message + ")");
    }
}
