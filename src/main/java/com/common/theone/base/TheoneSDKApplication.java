/*
 * preInitSdk has to run before anything else in the SDK, because ACache reaches its preferences
 * through getContext(). Each THEONE_* entry that is present is stored under the cache key that
 * ConfigUtils later reads back.
 */
package com.common.theone.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;

/**
 * Entry of the SDK: keeps the application context and copies the app's settings (the manifest's
 * THEONE_* meta-data) into the SDK cache.
 */
public class TheoneSDKApplication {

    private static Context sContext;

    public static void preInitSdk(Application application) {
        // This is set before the copies below because each ACache.put goes through getContext().
        sContext = application;
        Bundle settings;
        try {
            settings = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // An app with no meta-data at all leaves whatever the cache already holds.
        if (settings == null) {
            return;
        }
        copy(settings, "THEONE_BASE_URL", ACacheConstants.BASE_URL);
        copy(settings, "THEONE_PRODUCT_ID", ACacheConstants.PRODUCT_ID);
        copy(settings, "THEONE_VEST_ID", ACacheConstants.VEST_ID);
        copy(settings, "THEONE_CHANNEL", ConfigUtils.CHANNEL);
        copy(settings, "THEONE_APP_PUBLIC_KEY", ACacheConstants.APP_PUBLIC_KEY);
        copy(settings, "THEONE_APP_SECRET_SALT", ACacheConstants.APP_SECRET_SALT);
    }

    private static void copy(Bundle settings, String name, String key) {
        if (settings.containsKey(name)) {
            // String.valueOf turns numeric or boolean meta-data into text, and an entry whose
            // value is null becomes the string "null".
            ACache.put(key, String.valueOf(settings.get(name)));
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
