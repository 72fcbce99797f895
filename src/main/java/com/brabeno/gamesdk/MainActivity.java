/*
 * Bridges every callback of the Unity activity to one GameSDK, which is built in onCreate from
 * this activity. The covered callbacks are lifecycle, new intents, activity and permission
 * results, saved state, configuration changes and keys. Each override lets UnityPlayerActivity run
 * first and then passes the same arguments on, so GameSDK always sees a callback after Unity has
 * handled it. Only the two key handlers reverse this: GameSDK is asked first, and its answer
 * decides whether Unity sees the key.
 */
package com.brabeno.gamesdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.GameSDK;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: creates GameSDK and forwards each of its callbacks to it.
 */
public class MainActivity extends UnityPlayerActivity {

    /**
     * Null until onCreate, so every other override depends on onCreate having run first, which the
     * Android activity lifecycle ensures.
     */
    private GameSDK gameSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so GameSDK is handed an activity whose own setup has already
        // finished.
        gameSDK = new GameSDK(this);
        gameSDK.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameSDK.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        gameSDK.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        gameSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gameSDK.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        gameSDK.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuit: when GameSDK returns true the key counts as consumed and Unity's handler
        // never runs; MainActivityTest relies on Back taking this path.
        return gameSDK.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return gameSDK.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }
}
