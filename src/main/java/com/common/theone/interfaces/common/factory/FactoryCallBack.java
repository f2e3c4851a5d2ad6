/*
 * PreConfigFactory calls this with no observeOn, so it may not run on the main thread.
 */
package com.common.theone.interfaces.common.factory;

public interface FactoryCallBack {
    void onSuccess();

    void onError();
}
