/*
 * Gathers the SDK's settings. Most getters read a string from the SDK cache through get(), which
 * turns a missing entry into an empty string, so those getters never return null. The values reach
 * the cache through TheoneSDKApplication.preInitSdk, and through DeviceUtil for the udid. Version
 * code and name come from the package manager, which needs the context that preInitSdk sets.
 */
package com.common.theone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.device.DeviceUtil;

/**
 * The SDK's settings and device values, read from the SDK cache and the package.
 */
public class ConfigUtils {

    /**
     * The cache key under which preInitSdk stores THEONE_CHANNEL and from which getChannel reads
     * it back.
     */
    public static final String CHANNEL = "channel";
    public static final String USER_TOKEN = "userToken";
    /**
     * The cache key of the generated udid, shared with DeviceUtil.getUdid.
     */
    public static final String UDID = "udid";
    public static final String MIIT_OAID = "miitOaid";

    private static final String SDK_VERSION = "1.0.0";

    private static String get(String key) {
        String value = ACache.getAsString(key);
        return value == null ? "" : value;
    }

    public static String getBaseUrl() {
        return get(ACacheConstants.BASE_URL);
    }

    public static String getChannel() {
        return get(CHANNEL);
    }

    public static String getVestId() {
        return get(ACacheConstants.VEST_ID);
    }

    public static String getProductId() {
        return get(ACacheConstants.PRODUCT_ID);
    }

    public static String getPublicKey() {
        return get(ACacheConstants.APP_PUBLIC_KEY);
    }

    public static String getSecretSalt() {
        return get(ACacheConstants.APP_SECRET_SALT);
    }

    public static String getUserToken() {
        return get(USER_TOKEN);
    }

    public static String getMiitOaid() {
        return get(MIIT_OAID);
    }

    /**
     * Goes through DeviceUtil, which creates and stores a udid when the cache has none.
     */
    public static String getUdid() {
        return DeviceUtil.getUdid();
    }

    /**
     * The udid already kept, without making one.
     */
    public static String getExistUdid() {
        return get(UDID);
    }

    public static String getPhoneType() {
        return "android";
    }

    public static String getComSDKVersion() {
        return SDK_VERSION;
    }

    public static String getVersionCode() {
        return String.valueOf(packageInfo().versionCode);
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    private static PackageInfo packageInfo() {
        Context context = TheoneSDKApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception is rethrown unchecked, so getVersionCode and getVersionName
            // declare nothing.
            throw new IllegalStateException(e);
        }
    }
}
