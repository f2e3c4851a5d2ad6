/*
 * An OkHttp interceptor that sets each entry of the map given at construction as a header on the
 * outgoing request.
 */
package com.common.theone.https;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the given headers to every request.
 */
public class HeaderInterceptor implements Interceptor {
    private final Map<String, String> mHeader;

    public HeaderInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : mHeader.entrySet()) {
            // header() replaces any value of that name already on the request instead of adding a
            // second one.
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }
}
