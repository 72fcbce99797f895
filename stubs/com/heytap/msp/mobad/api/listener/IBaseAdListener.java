package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the ad service: the failure callbacks every ad listener has.
 */
public interface IBaseAdListener {
    void onAdFailed(int resultCode, String message);

    void onAdFailed(String message);
}
