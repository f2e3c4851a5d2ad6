package com.briderix.master.cleaner.vivo.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ddmh.master_base.iprovider.VivoProvider;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Registered with ARouter so callers can look up the VivoProvider implementation by route.
 */
@Route(path = "/vivo_providers/vivo")
public class VivoProviderImpl implements VivoProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void initSdk(Context context, boolean debug, boolean passPrivacy) {
        VivoUnionSDK.initSdk(context, "YOUR_VIVO_APP_ID", debug, passPrivacy);
    }
}
