package com.ixmebex.libs.netlib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Stand-in for the maker's network library (com.ixmebex.libs.netlib, not served): keeps the
 * configured call adapters, converters and OkHttp client, and builds one Retrofit per host key.
 */
public class RxHttpUtils {

    public static RxHttpUtils instance;

    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    private CallAdapter.Factory[] callAdapterFactories = {};
    private Converter.Factory[] converterFactories = {};
    private OkHttpClient okClient;

    public static synchronized RxHttpUtils getInstance() {
        if (instance == null) {
            instance = new RxHttpUtils();
        }
        return instance;
    }

    /**
     * This stand-in needs no context; the call is kept for its callers.
     */
    public RxHttpUtils init(Context context) {
        return this;
    }

    public RxHttpUtils config() {
        return this;
    }

    public RxHttpUtils setCallAdapterFactory(CallAdapter.Factory... factories) {
        callAdapterFactories = factories;
        return this;
    }

    public RxHttpUtils setConverterFactory(Converter.Factory... factories) {
        converterFactories = factories;
        return this;
    }

    public RxHttpUtils setOkClient(OkHttpClient client) {
        okClient = client;
        return this;
    }

    /**
     * Uses what instance was configured with (init and config first). The host key's Retrofit is
     * built again when it is asked for with another base URL.
     */
    public static synchronized <T> T createApi(String hostKey, String baseUrl, Class<T> api) {
        Retrofit retrofit = retrofits.get(hostKey);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(instance.okClient);
            for (CallAdapter.Factory factory : instance.callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
            for (Converter.Factory factory : instance.converterFactories) {
                builder.addConverterFactory(factory);
            }
            retrofit = builder.build();
            retrofits.put(hostKey, retrofit);
        }
        return retrofit.create(api);
    }
}
