package com.xiaomi.gamecenter.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi's game SDK (a vendor service that can't be had): keeps its init and answers
 * at once, code 0 when both ids are given, -1 otherwise.
 */
public class MiCommplatform {
    public static Context context;
    public static String appId;

    public interface InitListener {
        void finishInitProcess(int code, String message);
    }

    public static void init(Context context, String appId, String appKey, InitListener listener) {
        MiCommplatform.context = context;
        MiCommplatform.appId = appId;
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        listener.finishInitProcess(ok ? 0 : -1, ok ? "init success" : "missing app id or key");
    }
}
