/*
 * Sends the caller to one of four callbacks by device brand and forwards analytics events to
 * Umeng's MobclickAgent.
 */
package com.ddmh.master_base.util;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class AppUtils {

    public interface BrandCallback {
        void onVivo();

        void onOtherBrand();

        void onMi();

        void onOppo();
    }

    /**
     * Calls the callback of the device's brand.
     */
    public static void checkDeviceBrand(BrandCallback callback) {
        // Lower-casing with Locale.ROOT matches "Xiaomi" or "VIVO" the same way in any system
        // locale; a null brand goes to onOtherBrand.
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        switch (brand) {
            case "vivo":
                callback.onVivo();
                break;
            case "xiaomi":
            // Redmi devices go to the Mi callback too.
            case "redmi":
                callback.onMi();
                break;
            case "oppo":
                callback.onOppo();
                break;
            default:
                callback.onOtherBrand();
                break;
        }
    }

    /**
     * Records an analytics event.
     */
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
