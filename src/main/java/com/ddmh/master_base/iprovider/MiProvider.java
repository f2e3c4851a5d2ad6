package com.ddmh.master_base.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MiProvider extends IProvider {
    void initSdk(Context context, InitCallback initCallback, ResultCallback resultCallback);

    /**
     * Hears that the SDK's init process has finished.
     */
    interface InitCallback {
        default void onInitFinished() {
        }
    }

    /**
     * Hears the init's result code and message.
     */
    interface ResultCallback {
        default void onResult(int code, String message) {
        }
    }
}
