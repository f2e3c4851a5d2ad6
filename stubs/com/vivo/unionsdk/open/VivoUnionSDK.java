package com.vivo.unionsdk.open;

import android.content.Context;

/**
 * Stand-in for vivo's game SDK (a vendor service that can't be had): keeps its init.
 */
public class VivoUnionSDK {
    public static Context context;
    public static String appId;
    public static boolean debug;
    public static boolean passPrivacy;

    public static void initSdk(Context context, String appId, boolean debug, boolean passPrivacy) {
        VivoUnionSDK.context = context;
        VivoUnionSDK.appId = appId;
        VivoUnionSDK.debug = debug;
        VivoUnionSDK.passPrivacy = passPrivacy;
    }
}
