package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.Collections;

/**
 * Stand-in for Oppo's ad SDK (an ad service that can't be had): each load serves one
 * placeholder view (a text "Ad") that renders at once.
 */
public class NativeTempletAd {
    private final Activity activity;
    private final String posId;
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Activity activity, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which fetches ads over the network and calls back later, this answers within
     * the call and ignores the size: a failure (-1) or one placeholder.
     */
    public void loadAd() {
        String failure = MobAdManager.failure(posId);
        if (failure != null) {
            listener.onAdFailed(new NativeAdError(-1, failure));
            return;
        }
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        listener.onAdSuccess(Collections.singletonList(new INativeTempletAdView() {
            @Override
            public View getAdView() {
                return placeholder;
            }

            @Override
            public void render() {
                listener.onRenderSuccess(this);
                listener.onAdShow(this);
            }

            @Override
            public void destroy() {
                placeholder.setVisibility(View.GONE);
            }
        }));
    }
}
