/*
 * Binds the generic game API to the game center SDK and the ad manager for this channel. Startup
 * runs the privacy check first, then either initialises the game center at once or asks for
 * permissions and finishes setup in the permission result. Every ad and lifecycle call goes to the
 * AdsManager instance obtained from the Unity activity, so setUnityActivity must run before any of
 * these methods. The back key starts the exit flow, whose callback tears down ads and the ad SDK
 * before ending the process.
 */
package com.brabeno.gamesdk;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import com.brabeno.gamesdk.base.BaseGameSDK;
import com.brabeno.gamesdk.base.PrivacyCheck;
import com.brabeno.gamesdk.base.interfaces.IAdListener;
import com.brabeno.gamesdk.base.interfaces.IAppListener;
import com.brabeno.gamesdk.oppoads.AdsManager;
import com.brabeno.gamesdk.oppoads.PermissionUtil;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;

public class GameSDKImpl extends BaseGameSDK {

    private final static String TAG = GameSDKImpl.class.getSimpleName();

    /**
     * Request code passed to the permission request in onAppStart; onRequestPermissionsResult
     * ignores results that carry any other code.
     */
    private final static int REQUEST_PERMISSIONS_CODE = 100;

    @Override
    public void onAppStart(IAppListener listener) {
        Log.e(TAG, "onAppStart()");
        PrivacyCheck.check(getUnityActivity(), new IAppListener() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "onAppStart onSuccess()");
                // GameCenterSDK.init runs here only when permissions are already held. Otherwise
                // the permission result handler initialises it, and the ad SDK, once they are granted.
                if (PermissionUtil.hasNecessaryPermissions(getUnityActivity())) {
                    GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", getUnityActivity());
                } else {
                    PermissionUtil.checkAndRequestPermissions(getUnityActivity(), REQUEST_PERMISSIONS_CODE);
                }
                // The caller is told of success as soon as the privacy check passes, whether or
                // not the permission request is still pending.
                listener.onSuccess();
            }

            @Override
            public void onFailure(Object message) {
                // Privacy refusal is passed on unchanged: PrivacyCheck sends -1 for the cancel
                // button and -2 for the back key.
                listener.onFailure(message);
            }
        });
    }

    @Override
    public void onAppExit() {
        // Cleanup runs only inside the exitGame callback, so nothing is torn down unless the game
        // center calls it.
        GameCenterSDK.getInstance().onExit(getUnityActivity(), new GameExitCallback() {

            @Override
            public void exitGame() {
                // Ads are released and the ad SDK is shut down before the process is ended.
                AdsManager.getInstance(getUnityActivity()).destroyAds();
                MobAdManager.getInstance().exit(getUnityActivity().getApplicationContext());
                AppUtil.exitGameProcess(getUnityActivity());
            }
        });
    }

    @Override
    public void onResume() {
        // Binding here and unbinding in onPause keeps the background music service connected only
        // while the activity is resumed.
        AdsManager.getInstance(getUnityActivity()).bindBgmService();
    }

    @Override
    public void onPause() {
        AdsManager.getInstance(getUnityActivity()).unbindBgmService();
    }

    @Override
    public void onDestroy() {
        AdsManager.getInstance(getUnityActivity()).destroyAds();
    }

    @Override
    public void onAdsInit() {
        AdsManager.getInstance(getUnityActivity()).initAllAds();
    }

    @Override
    public void loadRewardAd() {
        AdsManager.getInstance(getUnityActivity()).loadRewardAd();
    }

    @Override
    public void showRewardAd() {
        AdsManager.getInstance(getUnityActivity()).showRewardAd();
    }

    @Override
    public void loadFullScreenAd() {
        AdsManager.getInstance(getUnityActivity()).loadInterstitialVideoAd();
    }

    @Override
    public void showFullScreenAd() {
        AdsManager.getInstance(getUnityActivity()).showInterstitialVideoAd();
    }

    @Override
    public void setRewardAdListener(IAdListener listener) {
        AdsManager.getInstance(getUnityActivity()).setRewardAdListener(listener);
    }

    @Override
    public void setFullscreenAdListener(IAdListener listener) {
        AdsManager.getInstance(getUnityActivity()).setFullscreenVideoAdListener(listener);
    }

    @Override
    public boolean isRewardAdReady() {
        return AdsManager.getInstance(getUnityActivity()).isRewardAdReady();
    }

    @Override
    public boolean isFullScreenAdReady() {
        return AdsManager.getInstance(getUnityActivity()).isFullScreenVideoAdReady();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // Permissions are checked again rather than read from grantResults, so the outcome
            // follows PermissionUtil's own test, not the individual results.
            if (PermissionUtil.hasNecessaryPermissions(getUnityActivity())) {
                GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", getUnityActivity());
                // Both SDKs are initialised here because onAppStart skipped initialisation while
                // permissions were missing.
                AdsManager.getInstance(getUnityActivity()).initAdSDK();
            } else {
                // Without the permissions, the settings page for this package opens and the game
                // activity is finished, so the player must grant them there and start again.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getUnityActivity().getPackageName()));
                getUnityActivity().startActivity(intent);
                getUnityActivity().finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and routed to the exit flow; other keys fall through to the base
            // class, which returns false.
            onAppExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns true only for back, marking its key-up as handled as well; every other key-up
        // reports false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
