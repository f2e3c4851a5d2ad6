/*
 * Declares the Oppo operations that an ARouter provider implements: SDK init, exit, and splash,
 * rewarded-video and native template ads, each reporting back through its own listener interface.
 * The listeners only define events, so which of the overloaded onAdShow and onAdFailed forms fires
 * is up to the implementation.
 */
package com.ddmh.master_base.iprovider;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OppoProvider extends IProvider {
    void initSdk(Context context);

    void exitGame(Activity activity, ExitCallback callback);

    void showSplashAd(Activity activity, String posId, SplashAdCallback splashCallback);

    void loadRewardVideoAd(Activity activity, String posId, RewardVideoAdCallback rewardCallback);

    void loadNativeTempletAd(Activity activity, String posId, NativeAdCallback nativeCallback);

    interface ExitCallback {
        void onExit();
    }

    interface SplashAdCallback {
        void onAdDismissed();

        void onAdShow(String s);

        void onAdShow();

        void onAdFailed(String s);

        void onAdFailed(int code, String s);

        void onAdClick();
    }

    interface RewardVideoAdCallback {
        void onAdSuccess();

        void onAdFailed(String s);

        void onAdFailed(int code, String s);

        void onAdClick(long time);

        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(String s);

        void onVideoPlayClose(long time);

        void onLandingPageOpen();

        void onLandingPageClose();

        /**
         * Takes varargs, so the reward payload has no fixed shape at this level.
         */
        void onReward(Object... objects);
    }

    interface NativeAdCallback {
        /**
         * Hands the caller a ready View to add to its layout.
         */
        void onAdViewLoaded(View view);

        void onAdFailed();

        void onAdClick();

        void onAdShow();

        void onAdClose();

        void onRenderSuccess();

        void onRenderFailed();
    }
}
