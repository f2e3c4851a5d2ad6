/*
 * Logs at debug level around the rest of the chain; an IOException from proceed goes up without
 * the second line being written.
 */
package com.common.theone.https;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the code of its response.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "comSDKTheone-->";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(TAG, response.code() + " " + request.url());
        return response;
    }
}
