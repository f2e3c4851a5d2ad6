/*
 * Lazily builds two ServerAPI clients, both aimed at ConfigUtils.getBaseUrl() with 30-second
 * connect and read timeouts. The main client adds, in order, a header interceptor, common device
 * parameters, signing parameters and logging. The pre client adds only the header and logging
 * interceptors. Each is built once under double-checked locking on the class and reused
 * afterwards, so the base URL is read only on first use.
 */
package com.common.theone.https;

import com.common.theone.utils.ConfigUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RequestAdClient {
    /**
     * volatile lets the unlocked first check see a fully built instance published by another
     * thread.
     */
    private static volatile ServerAPI sServerAPI;
    private static volatile ServerAPI sPreServerAPI;

    /**
     * 获取okhttp的builder
     */
    private static OkHttpClient.Builder getClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    /**
     * 获取Retrofit的builder
     * @param host  域名
     * @param client  okhttpclient
     */
    private static Retrofit.Builder getRetrofitBuilder(String host, OkHttpClient client) {
        // NullOnEmptyConverterFactory is registered ahead of the Gson factory, so Retrofit
        // consults it first for each response type.
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client);
    }

    public static ServerAPI getServerAPI() {
        if (sServerAPI == null) {
            synchronized (RequestAdClient.class) {
                if (sServerAPI == null) {
                    OkHttpClient.Builder builder = getClientBuilder();

                    Map<String, String> header = new HashMap<>();
                    header.put("appver", String.valueOf(4));
                    builder.addInterceptor(new HeaderInterceptor(header));

                    // This is added before RequestInterceptor, so for GET requests the signing
                    // step sees a URL that already carries the common query parameters.
                    builder.addInterceptor(new CommonParamInterceptor());

                    //添加签名参数
                    builder.addInterceptor(new RequestInterceptor());

                    builder.addInterceptor(new LoggingInterceptor());

                    sServerAPI = getRetrofitBuilder(ConfigUtils.getBaseUrl(), builder.build()).build().create(ServerAPI.class);
                }
            }
        }
        return sServerAPI;
    }


    public static ServerAPI getPreServerAPI() {
        if (sPreServerAPI == null) {
            synchronized (RequestAdClient.class) {
                if (sPreServerAPI == null) {
                    OkHttpClient.Builder builder = getClientBuilder();

                    Map<String, String> header = new HashMap<>();
                    header.put("appver", String.valueOf(4));
                    builder.addInterceptor(new HeaderInterceptor(header));

                    // No common device or signing parameters are added on this client.
                    builder.addInterceptor(new LoggingInterceptor());

                    sPreServerAPI = getRetrofitBuilder(ConfigUtils.getBaseUrl(), builder.build()).build().create(ServerAPI.class);
                }
            }
        }
        return sPreServerAPI;
    }
}
