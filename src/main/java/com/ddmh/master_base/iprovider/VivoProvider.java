/*
 * The ARouter provider contract for Vivo SDK init, implemented by VivoProviderImpl.
 */
package com.ddmh.master_base.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VivoProvider extends IProvider {
    void initSdk(Context context, boolean debug, boolean passPrivacy);
}
