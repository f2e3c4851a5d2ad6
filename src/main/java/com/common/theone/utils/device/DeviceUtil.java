/*
 * Provides device identifiers: the udid, the Android ID, plain or hashed, and the IMEI. The udid
 * is read through ConfigUtils.getExistUdid and written under ConfigUtils.UDID, so both classes
 * share one cache entry.
 */
package com.common.theone.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;
import com.common.theone.utils.encrypt.Md5Utils;

import java.util.UUID;

/**
 * Device identifiers.
 */
public class DeviceUtil {

    /**
     * The device's udid, made once (a random UUID) and kept in the SDK cache.
     */
    public static synchronized String getUdid() {
        // synchronized stops two first calls from each storing a different UUID.
        String udid = ConfigUtils.getExistUdid();
        // getExistUdid turns a missing entry into "", so an empty value means no udid is stored
        // yet.
        if (udid.isEmpty()) {
            udid = UUID.randomUUID().toString();
            ACache.put(ConfigUtils.UDID, udid);
        }
        return udid;
    }

    public static String getAndroidId(Context context, boolean md5) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ID is returned as "" in both modes and is not hashed.
        if (androidId == null) {
            return "";
        }
        return md5 ? Md5Utils.string2MD5(androidId) : androidId;
    }

    /**
     * The IMEI where the app may read it, else "".
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
