/*
 * Creates Retrofit service proxies for ApiService through RxHttpUtils, keyed by hostKey and a base
 * URL.
 */
package com.ixmebex.analytics.network.api;

import android.text.TextUtils;

import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.libs.netlib.RxHttpUtils;

public class ApiProvider {

    public static String hostKey = "host_api";
    public static String baseUrl = "https://data.sample-host.example/";

    public static ApiService getApi() {

        // A non-empty configured URL overwrites the static baseUrl, so later getDefaultApi calls
        // also use it.
        if (!TextUtils.isEmpty(TheoneConfigure.getServerUrl())) {
            baseUrl = TheoneConfigure.getServerUrl();
        }
        return RxHttpUtils.createApi(hostKey, baseUrl, ApiService.class);

    }

    public static ApiService getDefaultApi() {
        return RxHttpUtils.createApi(hostKey, baseUrl, ApiService.class);
    }

}
