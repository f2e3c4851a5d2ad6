package com.heytap.msp.mobad.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for Oppo's ad SDK (an ad service that can't be had): keeps its init and serves
 * placeholder ads once initialised.
 */
public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    public Context context;
    public String appId;
    public InitParams initParams;
    public boolean exited;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        this.context = context;
        this.appId = appId;
        this.initParams = initParams;
        exited = false;
    }

    public void exit(Activity activity) {
        exited = true;
    }

    /**
     * Why an ad for the position can't be served, or null when it can.
     */
    public static String failure(String posId) {
        if (INSTANCE.appId == null || INSTANCE.exited) {
            return "ad manager not initialised";
        }
        return TextUtils.isEmpty(posId) ? "empty position id" : null;
    }
}
