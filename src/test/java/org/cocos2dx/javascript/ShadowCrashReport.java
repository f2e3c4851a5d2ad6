package org.cocos2dx.javascript;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Bugly under test (robolectric.properties): keeps what the app gives it instead of installing its
 * JVM-wide crash handler, which would end the test JVM, and calling its server.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {
    public static CrashReport.UserStrategy strategy;
    public static String channel;
    public static final Map<String, String> userData = new HashMap<>();

    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean debug, CrashReport.UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    @Implementation
    protected static void setAppChannel(Context context, String appChannel) {
        channel = appChannel;
    }

    @Implementation
    protected static void setIsDevelopmentDevice(Context context, boolean development) {
    }

    @Implementation
    protected static void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }
}
