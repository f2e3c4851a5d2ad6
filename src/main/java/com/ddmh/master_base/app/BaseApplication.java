package com.ddmh.master_base.app;

import android.app.Application;

/**
 * Base of the app's Application: onCreate runs the app's init().
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    protected abstract void init();
}
