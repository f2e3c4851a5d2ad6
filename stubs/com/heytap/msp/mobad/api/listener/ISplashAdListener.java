package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for Oppo's ad SDK: splash events.
 */
public interface ISplashAdListener {
    void onAdDismissed();

    void onAdShow(String s);

    void onAdShow();

    void onAdFailed(String s);

    void onAdFailed(int code, String s);

    void onAdClick();
}
