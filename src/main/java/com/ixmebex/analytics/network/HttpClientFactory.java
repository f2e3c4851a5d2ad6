package com.ixmebex.analytics.network;

import android.content.Context;

import com.ixmebex.analytics.util.SdkLogger;
import com.ixmebex.libs.netlib.config.OkHttpConfig;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    /**
     * Builds a new client on each call. Debug follows SdkLogger.debug, and all three timeouts
     * share the value 30.
     */
    public OkHttpClient createOkHttpClient(Context context) {
        OkHttpClient okHttpClient = new OkHttpConfig.Builder(context)
                .setReadTimeout(30)
                .setWriteTimeout(30)
                .setConnectTimeout(30)
                .setDebug(SdkLogger.debug)
                .build();

        return okHttpClient;
    }

}
