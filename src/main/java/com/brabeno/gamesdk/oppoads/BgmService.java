/*
 * Started service that loops the bundled R.raw.bgm track. onCreate builds the MediaPlayer, and
 * each start command begins playback with looping on unless it is already playing. onDestroy stops
 * and releases the player. START_STICKY asks the system to recreate the service after it is
 * killed, and binding returns no binder.
 */
package com.brabeno.gamesdk.oppoads;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.brabeno.gamesdk.R;

public class BgmService extends Service implements MediaPlayer.OnCompletionListener {
    private final static String TAG = "Ads-" + BgmService.class.getSimpleName();
    private MediaPlayer mediaPlayer;

    class MyBgmBinder extends Binder {
        BgmService getService() {
            return BgmService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "BgmService onBind()");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "BgmService onCreate()");
        mediaPlayer = MediaPlayer.create(this, R.raw.bgm);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "BgmService onStartCommand()");
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            // Looping is set after start, so once the first play ends the track repeats instead of
            // stopping.
            mediaPlayer.setLooping(true);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "BgmService onDestroy()");
        // A stopped player is still released, so the player ends released whether or not it was
        // playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Log.d(TAG, "BgmService onCompletion()");
    }
}
