package com.ixmebex.analytics;

import android.content.Context;

/**
 * The analytics SDK's settings: the application context and the server URL its requests go to.
 */
public class TheoneConfigure {

    private static Context context;

    private static String serverUrl;

    /**
     * The server URL must end with "/"; an empty one keeps ApiProvider's default.
     */
    public static void init(Context context, String serverUrl) {
        TheoneConfigure.context = context.getApplicationContext();
        TheoneConfigure.serverUrl = serverUrl;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return serverUrl;
    }
}
