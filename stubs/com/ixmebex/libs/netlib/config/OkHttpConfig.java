package com.ixmebex.libs.netlib.config;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Stand-in for the maker's network library (com.ixmebex.libs.netlib, not served): builds the
 * OkHttp client from timeouts in seconds; debug logs each request with its response code.
 */
public class OkHttpConfig {

    public static class Builder {
        private long readTimeout;
        private long writeTimeout;
        private long connectTimeout;
        private boolean debug;

        /**
         * This stand-in needs no context; the parameter is kept for its callers.
         */
        public Builder(Context context) {
        }

        public Builder setReadTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS);
            if (debug) {
                builder.addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    Log.d("RxHttpUtils", response.code() + " " + chain.request().url());
                    return response;
                });
            }
            return builder.build();
        }
    }
}
