/*
 * Constant ad identifiers. AdsManager passes APP_ID to SDK init and the banner, interstitial,
 * interstitial video and reward video IDs to the matching ad objects.
 */
package com.brabeno.gamesdk.oppoads;

public class AdsConfig {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String SPLASH_ID = "289878";
    public static final String BANNER_ID = "289882";
    public static final String INTERSTITIAL_ID = "289888";
    public static final String REWARDVIDEO_ID = "289884";
    public static final String INTERSTITIAL_VIDEO_ID = "289885";
    public static final String FULLVIDEO_ID = "";
    public static final String INFEED_ID = "";
    public static final String FEED_ID = "";
}
