/*
 * Drives the MobAdManager ad SDK for one Activity through a lazily created singleton. initAllAds
 * initializes the SDK, may launch a splash activity, adds a hidden bottom banner container and
 * schedules the first banner load 45 s later. Each ad format keeps one ad object and a ready flag:
 * SDK callbacks set the flag, and a new load or a show clears it. Interstitial, interstitial video
 * and reward loads requested within 15 s of the previous request are deferred through a
 * main-looper Handler. Reward and interstitial video events go to IAdListener fields, plain
 * interstitial events go to Unity through Android2Unity, and destroyAds releases the ad objects.
 */
package com.brabeno.gamesdk.oppoads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brabeno.gamesdk.base.Android2Unity;
import com.brabeno.gamesdk.base.interfaces.IAdListener;
import com.brabeno.gamesdk.utils.AppUtils;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class AdsManager {

    private static final String TAG = "AdsManager";

    /**
     * Activity passed to the first getInstance call. It creates the ad objects, runs UI-thread
     * work, hosts the banner container and starts the splash activity and the music service.
     */
    private Activity mActivity;
    /**
     * Bridge to the Unity side; only the plain interstitial flow sends messages through it.
     */
    private Android2Unity callUnity;

    // Banner
    private FrameLayout mBannerContainer;
    /**
     * Replaced by every loadBannerAd call and set to null by hideBannerAd.
     */
    private BannerAd mBannerAd;
    /**
     * Set by the banner's onAdReady and cleared by loadBannerAd and hideBannerAd; showBannerAd
     * reads it to choose between revealing the container and loading.
     */
    private boolean bannerAdReady = false;

    // 奖励视频
    private RewardVideoAd mRewardVideoAd;
    /**
     * Set in onAdSuccess; cleared when a load starts and when playVideo shows the ad.
     */
    private boolean rewardVideoAdReady = false;

    // 插屏视频
    private InterstitialVideoAd mInterstitialVideoAd;
    /**
     * Set in the video ad's onAdReady; cleared when a load starts and after showAd.
     */
    private boolean interstitialVideoAdReady = false;

    // 插屏
    private InterstitialAd mInterstitialAd;
    /**
     * Set in onAdReady; cleared on every loadInterstitialAdSelf call, even a deferred one, and
     * after showAd.
     */
    private boolean interstitialAdReady = false;

    /**
     * May be null; every reward callback checks it before forwarding.
     */
    private IAdListener rewardAdListener;
    /**
     * Receives the interstitial video ad's load, fail, show and close events.
     */
    private IAdListener fullscreenVideoAdListener;
    /**
     * Set by showRewardAd when no ad is ready, so the next successful reward load plays at once. A
     * failed load clears it instead, sends onAdClosed and shows a toast.
     */
    private boolean isPlayOnLoad = false;

    /**
     * Static times of the last load request for each format. They start at 0, so the first request
     * always passes the 15 s check, because now minus 0 is far larger than 15000.
     */
    private static long lastRewardVideoLoadTime;
    private static long lastInterstitialAdLoadTime;
    private static long lastInterstitialVideoAdLoadTime;
    /**
     * Minimum gap of 15 s between load requests. It is also the delay used for rescheduled banner,
     * interstitial and reward loads.
     */
    private static final long REQUEST_ADS_INTERVAL = 15000L;

    /**
     * Static Handler on the main looper, so every delayed runnable posted to it runs on the UI
     * thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static AdsManager mInstance = null;

    /**
     * Calls startService, not bindService, after 3 s through the main handler. Each call posts
     * another start; BgmService ignores a start while its music is already playing.
     */
    public void bindBgmService() {
        Log.d(TAG, "bindBgmService()");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, BgmService.class);
                mActivity.startService(intent);
            }
        }, 3000);
    }

    /**
     * Stops the started service; BgmService then stops and releases its player in onDestroy.
     */
    public void unbindBgmService() {
        Log.d(TAG, "unbindBgmService()");
        Intent intent = new Intent(mActivity, BgmService.class);
        mActivity.stopService(intent);
    }

    /**
     * Private constructor, so getInstance is the only way to create the singleton.
     */
    private AdsManager(Activity activity) {
        mActivity = activity;
        callUnity = new Android2Unity("InAppPurchase");
    }
    /**
     * Double-checked lazy singleton. Only the first call's activity is kept, and later calls
     * return that same instance whatever activity they pass.
     */
    public static AdsManager getInstance(Activity activity) {
        if (mInstance == null) {
            synchronized (AdsManager.class) {
                if (mInstance == null) {
                    mInstance = new AdsManager(activity);
                }
            }
        }
        return mInstance;
    }

    /**
     * Initializes the SDK with debug off, using the application context and APP_ID; initAllAds
     * calls it before any ad object is created.
     */
    public void initAdSDK() {
        InitParams initParams = new InitParams.Builder().setDebug(false).build();
        MobAdManager.getInstance().init(mActivity.getApplicationContext(), AdsConfig.APP_ID, initParams);
    }
    /**
     * Start-up order: SDK init, then a splash ad on every launch but the first (and only with the
     * required permissions), then the hidden banner container, then the deferred first banner
     * load.
     */
    public void initAllAds() {

        // 初始化SDK
        initAdSDK();

        // 第一次安装不加载开屏广告
        if (AppUtils.firstStart(mActivity)) {
            // 第一次启动应用 则将标识改更新为false
            AppUtils.setStarted(mActivity, false);
        } else {
            // 不是第一次启动应用 则请求展示广告
            if (PermissionUtil.hasNecessaryPermissions(mActivity)) {
                showSplashAd();
            }
        }

        // 显示Banner广告
        initBannerView();
        // After 45 s this runs showBannerAd. That call loads a banner, because bannerAdReady is
        // still false at that point.
        mHandler.postDelayed(delayLoadBannerAd, 45000);
    }

    /**
     * Starts SplashActivity with request code 1, so its result arrives in the host Activity's
     * onActivityResult.
     */
    private void showSplashAd() {
        Intent intent = new Intent(mActivity, SplashActivity.class);
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * 初始化Banner底部广告
     */
    private void initBannerView() {
        // The view is attached on the UI thread. The container is full width, pinned to the bottom
        // and starts GONE; it becomes visible when a banner reports ready or showBannerAd finds
        // one ready.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer = new FrameLayout(mActivity);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.BOTTOM;
                mBannerContainer.setVisibility(View.GONE);
                mActivity.addContentView(mBannerContainer, lp);
            }
        });
    }
    /**
     * Kept as one shared instance so destroyAds can cancel pending banner retries with
     * removeCallbacks. It calls showBannerAd, which loads again unless a banner is ready.
     */
    Runnable delayLoadBannerAd = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "delayLoadBannerAd");
            showBannerAd();
        }
    };
    /**
     * Builds a new BannerAd on every call; the previous one is destroyed, not reused.
     */
    private void loadBannerAd() {
        Log.d(TAG, "loadBannerAd");
        // Cleared first, so any showBannerAd call made during this load starts another load
        // instead of revealing the container.
        bannerAdReady = false;
        if (null != mBannerAd) {
            mBannerAd.destroyAd();
        }
        mBannerAd = new BannerAd(mActivity, AdsConfig.BANNER_ID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow: Top");
            }

            @Override
            public void onAdFailed(int resultCode, String message) {
                Log.d(TAG, "onAdFailed reason: " + resultCode + "~" + message);
                // A failure retries through showBannerAd after 15 s, and each further failure
                // schedules another retry until a load succeeds or destroyAds removes the
                // runnable.
                mHandler.postDelayed(delayLoadBannerAd, REQUEST_ADS_INTERVAL);
            }

            @Override
            public void onAdFailed(String s) {
            }

            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady: Top");
                // The container is shown straight away, without waiting for a showBannerAd call.
                bannerAdReady = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClosed: Bottom");
                // Closing destroys the banner and clears readiness; 15 s later showBannerAd builds
                // a fresh one.
                hideBannerAd();
                mHandler.postDelayed(delayLoadBannerAd, REQUEST_ADS_INTERVAL);

            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick: Top");
            }
        });
        // Attaches the SDK view on the UI thread, replacing any earlier view; nothing is attached
        // if getAdView returns null.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                View bannerView = mBannerAd.getAdView();
                if (bannerView != null) {
                    FrameLayout.LayoutParams bannerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    bannerLp.gravity = Gravity.CENTER_HORIZONTAL;
                    mBannerContainer.removeAllViews();
                    mBannerContainer.addView(bannerView, bannerLp);
                }
            }
        });
        // The listener is already set at this point, so the load's callbacks reach it.
        mBannerAd.loadAd();
    }
    /**
     * When a banner is ready, this reveals the container. Otherwise it starts a load, and that
     * load's onAdReady reveals the container.
     */
    public void showBannerAd() {
        Log.d(TAG, "showBannerAd");
        if (bannerAdReady) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerContainer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            loadBannerAd();
        }

    }
    /**
     * Empties the container and destroys the banner but leaves the container's visibility as it
     * was. The next showBannerAd therefore loads a new banner.
     */
    public void hideBannerAd() {
        Log.d(TAG, "hideBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.removeAllViews();
            }
        });
        if (null != mBannerAd) {
            mBannerAd.destroyAd();
            mBannerAd = null;
        }
        bannerAdReady = false;
    }

    /**
     * Kept as one shared instance, so a newer deferral can replace a pending one and destroyAds
     * can cancel it.
     */
    Runnable delayLoadInterstitialAd = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "delayLoadInterstitialAd");
            loadInterstitialAdSelf();
        }
    };
    /**
     * The public load goes to the interstitial video ad, not the plain interstitial, and does
     * nothing while a video ad is ready.
     */
    public void loadInterstitialAd() {
        Log.d(TAG, "loadInterstitialAd");
        if (!interstitialVideoAdReady) {
            loadInterstitialVideoAd();
        }
    }
    /**
     * Throttled load of the plain interstitial. Example: last request at t=0 and a call at t=10 s
     * gives deltaTime 10000 ≤ 15000, so the method reruns at t=25 s, where deltaTime 25000 passes
     * and the load goes ahead.
     */
    private void loadInterstitialAdSelf() {
        // Cleared even when the load is deferred, so showInterstitialAd reports failure until the
        // next onAdReady.
        interstitialAdReady = false;
        Log.d(TAG, "loadInterstitialAdSelf");
        long deltaTime = System.currentTimeMillis() - lastInterstitialAdLoadTime;
        if (deltaTime <= REQUEST_ADS_INTERVAL) {
            Log.d(TAG, "delayLoad() deltaTime 1 : " + deltaTime);
            // A call inside the window replaces the pending reload, so one stays at most.
            mHandler.removeCallbacks(delayLoadInterstitialAd);
            mHandler.postDelayed(delayLoadInterstitialAd, REQUEST_ADS_INTERVAL);
            return;
        }
        Log.d(TAG, "delayLoad() deltaTime 0 : " + deltaTime);
        // Created once and reused. Its listener calls back into this method after every close and
        // load failure, so a new ad is always requested.
        if (null == mInterstitialAd) {
            mInterstitialAd = new InterstitialAd(mActivity, AdsConfig.INTERSTITIAL_ID);
            mInterstitialAd.setAdListener(new IInterstitialAdListener() {
                @Override
                public void onAdClick() {
                    Log.d(TAG, "loadInterstitialAdSelf() onAdClick");
                }
                @Override
                public void onAdFailed(String s) { }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "loadInterstitialAdSelf() onAdClose");
                    callUnity.sendMessage("onInterstitialAdClosed", "");
                    // Closing notifies Unity and then requests the next ad, which the 15 s window
                    // may defer.
                    loadInterstitialAdSelf();
                }
                @Override
                public void onAdFailed(int resultCode, String message) {
                    Log.d(TAG, "loadInterstitialAdSelf() onAdFailed : " + resultCode + "~" + message);
                    // A load failure is reported to Unity as a show failure, with the same payload
                    // showInterstitialAd sends, and a throttled reload follows.
                    callUnity.sendMessage("onInterstitialAdShowFailed", "-1|广告未加载");
                    loadInterstitialAdSelf();
                }
                @Override
                public void onAdReady() {
                    Log.d(TAG, "loadInterstitialAdSelf() onAdReady");
                    interstitialAdReady = true;
                }
                @Override
                public void onAdShow() {
                    Log.d(TAG, "loadInterstitialAdSelf() onAdShow");
                    callUnity.sendMessage("onInterstitialAdStared", "");
                }
            });
        }
        // Stamped before loadAd, so the window counts from the request, not from its result.
        lastInterstitialAdLoadTime = System.currentTimeMillis();
        mInterstitialAd.loadAd();
    }
    /**
     * If nothing is ready, Unity gets a show failure and a throttled load starts. Otherwise the ad
     * shows on the UI thread, and onAdClose later starts the next load.
     */
    public void showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd : " + interstitialAdReady);
        if (!interstitialAdReady || mInterstitialAd == null) {
            callUnity.sendMessage("onInterstitialAdShowFailed", "-1|广告未加载");
            loadInterstitialAdSelf();
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAd.showAd();
                    interstitialAdReady = false;
                }
            });
        }
    }


    /**
     * Replaces any earlier listener; null is accepted because every reward callback checks it.
     */
    public void setRewardAdListener(IAdListener callback) {
        this.rewardAdListener = callback;
    }
    public void setFullscreenVideoAdListener(IAdListener callback) {
        this.fullscreenVideoAdListener = callback;
    }

    public boolean isRewardAdReady() {
        Log.d(TAG, "isRewardAdReady : " + rewardVideoAdReady);
        return rewardVideoAdReady;
    }
    /**
     * Returns the interstitial video ad's readiness, which the video ad's onAdReady sets.
     */
    public boolean isFullScreenVideoAdReady() {
        Log.d(TAG, "isFullscreenAdReady : " + interstitialVideoAdReady);
        return interstitialVideoAdReady;
    }


    /**
     * Creates the video ad once, with a listener that forwards to fullscreenVideoAdListener, then
     * applies the 15 s window. Readiness is cleared before that check, so a deferred load still
     * leaves the ad not ready.
     */
    public void loadInterstitialVideoAd() {
        Log.d(TAG, "loadInterstitialVideoAd");
        interstitialVideoAdReady = false;

        if (null == mInterstitialVideoAd) {
            mInterstitialVideoAd = new InterstitialVideoAd(mActivity, AdsConfig.INTERSTITIAL_VIDEO_ID,
                    new IInterstitialVideoAdListener() {
                        @Override
                        public void onAdFailed(int resultCode, String message) {
                            Log.d(TAG, "loadInterstitialVideoAd() onAdFailed : " + resultCode + "~" + message);
                            if (fullscreenVideoAdListener != null) {
                                fullscreenVideoAdListener.onAdLoadFailed();
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                        }

                        @Override
                        public void onAdReady() {
                            Log.d(TAG, "loadInterstitialVideoAd() onAdReady");
                            interstitialVideoAdReady = true;
                            if (fullscreenVideoAdListener != null) {
                                fullscreenVideoAdListener.onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "loadInterstitialVideoAd() onAdClose");
                            if (fullscreenVideoAdListener != null) {
                                fullscreenVideoAdListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "loadInterstitialVideoAd() onAdShow");
                            if (fullscreenVideoAdListener != null) {
                                fullscreenVideoAdListener.onAdShowStart();
                            }
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "loadInterstitialVideoAd() onAdClick");
                        }

                        @Override
                        public void onVideoPlayComplete() {
                            Log.d(TAG, "loadInterstitialVideoAd() onVideoPlayComplete");
                        }
                    });
        }
        // The ad object is created before this check, and the time is stamped after loadAd, the
        // reverse of the plain interstitial's order.
        long deltaTime = System.currentTimeMillis() - lastInterstitialVideoAdLoadTime;
        if (deltaTime <= REQUEST_ADS_INTERVAL) {
            Log.d(TAG, "InterstitialVideo loadAd() deltaTime 1 : " + deltaTime);
            // Removing the pending runnable first keeps at most one deferred video load queued.
            mHandler.removeCallbacks(delayLoadInterstitialVideoAd);
            mHandler.postDelayed(delayLoadInterstitialVideoAd, REQUEST_ADS_INTERVAL);
            return;
        }
        Log.d(TAG, "InterstitialVideo loadAd() deltaTime 0 : " + deltaTime);
        mInterstitialVideoAd.loadAd();
        lastInterstitialVideoAdLoadTime = System.currentTimeMillis();
    }
    Runnable delayLoadInterstitialVideoAd = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "delayLoadInterstitialVideoAd");
            loadInterstitialVideoAd();
        }
    };
    /**
     * When ready, the ad plays on the caller's thread and the flag clears. Otherwise a load starts
     * with no playback queued, and closing the ad does not trigger a reload.
     */
    public void showInterstitialVideoAd() {
        Log.d(TAG, "showInterstitialVideoAd : " + interstitialVideoAdReady);
        if (interstitialVideoAdReady) {
            mInterstitialVideoAd.showAd();
            interstitialVideoAdReady = false;
        } else {
            loadInterstitialVideoAd();
        }
    }


    /**
     * Clears readiness, creates the reward ad once, then requests a load with a 5000 ms fetch
     * timeout unless the 15 s window defers it.
     */
    public void loadRewardAd() {
        Log.d(TAG, "loadRewardAd()");
        rewardVideoAdReady = false;
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(5000L).build();
        if (null == mRewardVideoAd) {
            mRewardVideoAd = new RewardVideoAd(mActivity, AdsConfig.REWARDVIDEO_ID,
                    new IRewardVideoAdListener() {
                        /**
                         * 广告加载成功
                         */
                        @Override
                        public void onAdSuccess() {
                            Log.d(TAG, "loadRewardAd() onAdSuccess");
                            // Readiness is set and the listener told before any auto-play.
                            // isPlayOnLoad is cleared before playVideo so the queued show plays
                            // only once.
                            rewardVideoAdReady = true;
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdLoaded();
                            }
                            // 请求展示时加载完成则直接播放
                            if (isPlayOnLoad) {
                                isPlayOnLoad = false;
                                playVideo();
                            }
                        }

                        /**
                         * 广告加载失败
                         * @param resultCode 错误码
                         * @param message 错误信息
                         */
                        @Override
                        public void onAdFailed(int resultCode, String message) {
                            Log.d(TAG, "loadRewardAd() onAdFailed");
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdLoadFailed();
                            }
                            // A failure while a show is pending ends that request for the caller:
                            // onAdClosed follows onAdLoadFailed, and a toast appears on the UI
                            // thread.
                            if (isPlayOnLoad) {
                                isPlayOnLoad = false;
                                if (rewardAdListener != null) {
                                    rewardAdListener.onAdClosed();
                                }
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(mActivity, "广告未加载", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdFailed(String s) {
                        }

                        /**
                         * 广告点击
                         */
                        @Override
                        public void onAdClick(long dur) {
                            Log.d(TAG, "loadRewardAd() onAdClick");
                        }

                        /**
                         * 视频开始播放
                         */
                        @Override
                        public void onVideoPlayStart() {
                            Log.d(TAG, "loadRewardAd() onVideoPlayStart");
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdShowStart();
                            }
                        }

                        /**
                         * 视频播放完毕
                         */
                        @Override
                        public void onVideoPlayComplete() {
                            Log.d(TAG, "loadRewardAd() onVideoPlayComplete");
                            if (rewardAdListener != null) {
                                // The reward is granted when playback completes; onReward only
                                // logs.
                                rewardAdListener.onAdRewarded();
                            }
                        }

                        /**
                         * 视频播放错误
                         * @param message 错误信息
                         */
                        @Override
                        public void onVideoPlayError(String message) {
                            Log.d(TAG, "loadRewardAd() onVideoPlayError");
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdShowFailed();
                            }
                        }

                        /**
                         * 视频播放关闭
                         */
                        @Override
                        public void onVideoPlayClose(long dur) {
                            Log.d(TAG, "loadRewardAd() onVideoPlayClose");
                            if (rewardAdListener != null) {
                                // onAdClosed is also sent from onLandingPageClose and from a
                                // failed load that had a show pending.
                                rewardAdListener.onAdClosed();
                            }
                        }

                        /**
                         * 落地页打开
                         */
                        @Override
                        public void onLandingPageOpen() {
                            Log.d(TAG, "loadRewardAd() onLandingPageOpen");
                        }

                        /**
                         * 落地页关闭
                         */
                        @Override
                        public void onLandingPageClose() {
                            Log.d(TAG, "loadRewardAd() onLandingPageClose");
                            if (rewardAdListener != null) {
                                rewardAdListener.onAdClosed();
                            }
                        }

                        /**
                         * 奖励发放回调
                         */
                        @Override
                        public void onReward(Object... args) {
                            Log.d(TAG, "loadRewardAd() onReward");
                        }
                    });
        }
        // Example: last request at t=0 and a call at t=5 s gives deltaTime 5000 ≤ 15000, so a new
        // runnable reloads at t=20 s. Each call inside the window queues its own anonymous
        // runnable, which the removeCallbacks calls in destroyAds do not name.
        long deltaTime = System.currentTimeMillis() - lastRewardVideoLoadTime;
        if (deltaTime <= REQUEST_ADS_INTERVAL) {
            Log.d(TAG, "loadRewardAd loadAd() deltaTime 1 : " + deltaTime);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟重新加载时不自动播放
                    isPlayOnLoad = false;
                    loadRewardAd();
                }
            }, REQUEST_ADS_INTERVAL);
            return;
        }
        Log.d(TAG, "loadRewardAd loadAd() deltaTime 0 : " + deltaTime);
        mRewardVideoAd.loadAd(rewardVideoAdParams);
        // Stamped after loadAd, as in the interstitial video flow.
        lastRewardVideoLoadTime = System.currentTimeMillis();
    }
    /**
     * Shows the ad and clears readiness. It is reached only from showRewardAd's ready check or
     * from a successful load with a show pending.
     */
    private void playVideo() {
        Log.d(TAG, "playVideo()");
        mRewardVideoAd.showAd();
        rewardVideoAdReady = false;
    }
    public void showRewardAd() {
        Log.d(TAG, "showRewardAd()");
        // Playback needs both the SDK's isReady and the local flag; otherwise the show is queued
        // through isPlayOnLoad and a load starts.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady() && rewardVideoAdReady) {
            playVideo();
        } else {
            // 加载完成后自动播放
            isPlayOnLoad = true;
            loadRewardAd();
        }
    }

    /**
     * Releases each ad object created so far and cancels the pending banner, plain interstitial
     * and interstitial video reloads.
     */
    public void destroyAds() {
        if (null != mBannerAd) {
            mBannerAd.destroyAd();
        }
        if (null != mRewardVideoAd) {
            mRewardVideoAd.destroyAd();
        }
        if (null != mInterstitialAd) {
            mInterstitialAd.destroyAd();
        }
        if (null != mInterstitialVideoAd) {
            mInterstitialVideoAd.destroyAd();
        }

        mHandler.removeCallbacks(delayLoadBannerAd);
        mHandler.removeCallbacks(delayLoadInterstitialAd);
        mHandler.removeCallbacks(delayLoadInterstitialVideoAd);
    }
}
