package com.briderix.master.cleaner.mi.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ddmh.master_base.iprovider.MiProvider;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * Registered with ARouter so callers can look up the MiProvider implementation by route.
 */
@Route(path = "/mi_providers/mi")
public class MiProviderImpl implements MiProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initSdk(Context context, InitCallback initCallback, ResultCallback resultCallback) {
        // The init's outcome reaches the caller through both callbacks: its code first.
        MiCommplatform.init(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY", (code, message) -> {
            resultCallback.onResult(code, message);
            initCallback.onInitFinished();
        });
    }
}
