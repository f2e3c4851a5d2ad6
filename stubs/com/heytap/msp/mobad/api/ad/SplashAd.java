package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for Oppo's ad SDK (an ad service that can't be had): a placeholder splash that is
 * shown and dismissed at once, or fails.
 */
public class SplashAd {

    public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        String failure = MobAdManager.failure(posId);
        if (failure != null) {
            listener.onAdFailed(-1, failure);
            return;
        }
        listener.onAdShow();
        listener.onAdDismissed();
    }
}
