/*
 * Connects a game's ad and exit requests to the vendor game center SDK and mobile ad SDK behind
 * the OppoProvider interface. initSdk starts both SDKs. exitGame waits for the game center to
 * confirm exit before it shuts down the ads and the process. Splash, reward video and native
 * templet requests each wrap the caller's callback in an SDK listener that passes events straight
 * through, so callers see SDK results only through their own callback. Reward video and native
 * templet state lives in fields shared between calls, so a new load can replace or destroy what an
 * earlier one created.
 */
package com.briderix.master.cleaner.oppo.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ddmh.master_base.iprovider.OppoProvider;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.NativeTempletAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;

import java.util.List;

/**
 * Registered with ARouter under this path so callers can look up the OppoProvider implementation
 * by route. It holds at most one native templet ad with its caller, its current view and the latest
 * reward video ad.
 */
@Route(path = "/oppo_providers/oppo")
public class OppoProviderImpl implements OppoProvider {

    /**
     * When a later load returns views, the view from the earlier load is destroyed. Only the most
     * recent view stays alive.
     */
    private INativeTempletAdView nativeAdView;
    private NativeTempletAd nativeTempletAd;
    /**
     * Every loadRewardVideoAd call overwrites this field. showRewardVideoAd reads it, so it acts
     * on the ad from the latest call, not necessarily the ad whose listener fired.
     */
    private RewardVideoAd rewardVideoAd;
    /**
     * These hold the activity, posId and callback of the call that built nativeTempletAd.
     * loadNativeTempletAd compares them with its arguments to decide whether it can reuse the ad.
     */
    private Activity nativeActivity;
    private String nativePosId;
    private NativeAdCallback nativeAdCallback;

    @Override
    public void init(Context context) {

    }

    @Override
    public void initSdk(Context context) {
        // This sets up the game center SDK, which exitGame later reaches through
        // GameCenterSDK.getInstance().
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", context);
        // The ad SDK's init params carry only the debug flag.
        InitParams initParams = new InitParams.Builder()
                .setDebug(true)
                .build();
        MobAdManager.getInstance().init(context, "YOUR_MOBAD_APP_ID", initParams);

    }

    @Override
    public void exitGame(Activity activity, ExitCallback callback) {
        // The exit callback runs only once the game center confirms exit: the ad manager is shut
        // down and the process exit requested first, then the caller is notified.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
            @Override
            public void exitGame() {
                MobAdManager.getInstance().exit(activity);
                AppUtil.exitGameProcess(activity);
                callback.onExit();
            }
        });
    }

    @Override
    public void showSplashAd(Activity activity, String posId, SplashAdCallback splashCallback) {
        try {
            // The fetch timeout of 3000 is the same value the reward video request uses.
            SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000)
                    // 开屏logo的标题或者产品名称或者品牌名称
                    .setTitle("阿伟消消乐")
                    // 广告推广语
                    .setDesc("")
                    .build();

            // The SplashAd is not kept in a field. Each listener method forwards to the matching
            // SplashAdCallback method with the same arguments, including both overloads of
            // onAdShow and onAdFailed.
            SplashAd splashAd = new SplashAd(activity, posId, new ISplashAdListener() {
                @Override
                public void onAdDismissed() {
                    splashCallback.onAdDismissed();
                }

                @Override
                public void onAdShow(String s) {
                    splashCallback.onAdShow(s);
                }

                @Override
                public void onAdShow() {
                    splashCallback.onAdShow();
                }

                @Override
                public void onAdFailed(String s) {
                    splashCallback.onAdFailed(s);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    splashCallback.onAdFailed(i, s);
                }

                @Override
                public void onAdClick() {
                    splashCallback.onAdClick();
                }
            }, splashAdParams);
        } catch (Exception e) {
            // Any exception from building the params or creating the ad is reported through the
            // single-argument onAdFailed. The message may be null, for example when the exception
            // was thrown without one.
            splashCallback.onAdFailed(e.getMessage());
        }

    }

    @Override
    public void loadRewardVideoAd(Activity activity, String posId, RewardVideoAdCallback rewardCallback) {
        // Each call builds a new ad and replaces the previous one. Apart from onAdSuccess, the
        // listener only relays events and reward arguments to rewardCallback.
        rewardVideoAd = new RewardVideoAd(activity, posId, new IRewardVideoAdListener() {
            @Override
            public void onAdSuccess() {
                // The ad is shown before the caller hears of success, so the caller's onAdSuccess
                // arrives after showAd was called. If the ad is not ready, nothing plays, but the
                // caller is still told of success.
                showRewardVideoAd();
                rewardCallback.onAdSuccess();
            }

            @Override
            public void onAdFailed(String s) {
                rewardCallback.onAdFailed(s);
            }

            @Override
            public void onAdFailed(int i, String s) {
                rewardCallback.onAdFailed(i, s);
            }

            @Override
            public void onAdClick(long l) {
                rewardCallback.onAdClick(l);
            }

            @Override
            public void onVideoPlayStart() {
                rewardCallback.onVideoPlayStart();
            }

            @Override
            public void onVideoPlayComplete() {
                rewardCallback.onVideoPlayComplete();
            }

            @Override
            public void onVideoPlayError(String s) {
                rewardCallback.onVideoPlayError(s);
            }

            @Override
            public void onVideoPlayClose(long l) {
                rewardCallback.onVideoPlayClose(l);
            }

            @Override
            public void onLandingPageOpen() {
                rewardCallback.onLandingPageOpen();
            }

            @Override
            public void onLandingPageClose() {
                rewardCallback.onLandingPageClose();
            }

            @Override
            public void onReward(Object... objects) {
                rewardCallback.onReward(objects);
            }
        });
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        // Loading starts only after the field is set, so showRewardVideoAd finds a non-null ad
        // when onAdSuccess fires.
        rewardVideoAd.loadAd(rewardVideoAdParams);
    }


    private void showRewardVideoAd() {
        // The ad is shown only when the SDK reports it ready; otherwise this call does nothing and
        // reports nothing.
        if (rewardVideoAd.isReady()) {
            rewardVideoAd.showAd();
        }
    }


    @Override
    public void loadNativeTempletAd(Activity activity, String posId, NativeAdCallback nativeCallback) {
        // The templet ad and its listener are created again whenever the activity, posId or
        // callback differ from the last call's. A call from the same caller just loads again.
        if (nativeTempletAd == null || nativeActivity != activity || !TextUtils.equals(nativePosId, posId)
                || nativeAdCallback != nativeCallback) {
            // These values are stored so that the next call with the same three arguments skips
            // this block. Activity and callback are compared by reference and posId by value, with
            // two nulls counting as equal.
            nativeActivity = activity;
            nativePosId = posId;
            nativeAdCallback = nativeCallback;
            // The requested templet size is 300 by 230 dp.
            NativeAdSize size = new NativeAdSize.Builder().setWidthInDp(300).setHeightInDp(230).build();
            // The listener captures nativeCallback, which matches nativeAdCallback while this ad
            // is in use, because a different callback rebuilds the ad.
            nativeTempletAd = new NativeTempletAd(activity, posId, size, new INativeTempletAdListener() {
                @Override
                public void onAdSuccess(List<INativeTempletAdView> list) {
                    // A null or empty list is ignored: no callback fires and the current view is
                    // kept.
                    if (list != null && list.size() > 0) {
                        // only one templet view is kept; the previous one is released
                        if (nativeAdView != null) {
                            nativeAdView.destroy();
                        }
                        nativeAdView = list.get(0);
                        View view = nativeAdView.getAdView();
                        // If the SDK gives no view, the new templet view is still stored but is
                        // neither reported nor rendered.
                        if (view != null) {
                            // The caller gets the view before render() is called, so it can attach
                            // the view first. The render result comes back through onRenderSuccess
                            // or onRenderFailed.
                            nativeCallback.onAdViewLoaded(view);
                            nativeAdView.render();
                        }
                    }
                }

                @Override
                public void onAdFailed(NativeAdError nativeAdError) {
                    // The error details are dropped, so the caller only learns that loading
                    // failed. onRenderFailed drops its error in the same way.
                    nativeCallback.onAdFailed();
                }

                @Override
                public void onAdClick(INativeTempletAdView iNativeTempletAdView) {
                    nativeCallback.onAdClick();
                }

                @Override
                public void onAdShow(INativeTempletAdView iNativeTempletAdView) {
                    nativeCallback.onAdShow();
                }

                @Override
                public void onAdClose(INativeTempletAdView iNativeTempletAdView) {
                    nativeCallback.onAdClose();
                }

                @Override
                public void onRenderSuccess(INativeTempletAdView iNativeTempletAdView) {
                    nativeCallback.onRenderSuccess();
                }

                @Override
                public void onRenderFailed(NativeAdError nativeAdError, INativeTempletAdView iNativeTempletAdView) {
                    nativeCallback.onRenderFailed();
                }
            });
        }
        // loadAd runs on every call, whether the ad is reused or newly built, so repeated calls
        // load again into the same listener.
        nativeTempletAd.loadAd();
    }


}
