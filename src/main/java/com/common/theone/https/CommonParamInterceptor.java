/*
 * Adds a fixed set of device and app parameters to each outgoing request before it continues down
 * the OkHttp chain. A POST with a form body gets them merged into a rebuilt form. Every other
 * request gets them set as URL query parameters, and its method and body are kept. Values are read
 * from ConfigUtils and DeviceUtil on each call, so every request carries the values current at
 * that moment.
 */
package com.common.theone.https;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.DeviceUtil;
import com.common.theone.utils.http.RequestParamUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 添加公共参数
 */
public class CommonParamInterceptor implements Interceptor {
    private final String TAG = CommonParamInterceptor.class.getSimpleName();
    private Map<String, String> mHeader;

    public CommonParamInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    public CommonParamInterceptor() {
    }
    /**
     * The whole response body is read into memory and rebuilt with its own media type, so
     * converters reading it through charStream keep its charset.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(addParam(chain.request()));
        byte[] respBytes = response.body().bytes();
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), respBytes)).build();
    }

    /**
     * The same eleven keys are written by both branches, into the form body for form POSTs and
     * into the query string otherwise, so a key added to one list belongs in the other too.
     */
    private Request addParam(Request request) {
        RequestParamUtils.getRequestParams(request.url().toString());
        if (request.method().equals("POST")) {
            // Because this is a HashMap, a form field named like a common key is overwritten by
            // the common value, and a field repeated in the body keeps only its last value. Its
            // iteration order is unspecified, so the rebuilt form need not keep the original field
            // order.
            Map<String, String> resultHashMap = new HashMap<>();
            if (request.body() instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // name and value return decoded text, which builder.add encodes again when the
                    // form is rebuilt.
                    resultHashMap.put(formBody.name(i), formBody.value(i));
                }
                resultHashMap.put("xo", ConfigUtils.getMiitOaid());
                resultHashMap.put("xa", DeviceUtil.getAndroidId(TheoneSDKApplication.getContext(), false));
                resultHashMap.put("xi", DeviceUtil.getImei(TheoneSDKApplication.getContext()));
                resultHashMap.put("version", ConfigUtils.getVersionCode());
                resultHashMap.put("osType", ConfigUtils.getPhoneType());
                resultHashMap.put("channel", ConfigUtils.getChannel());
                resultHashMap.put("vestId", ConfigUtils.getVestId());
                resultHashMap.put("productId", ConfigUtils.getProductId());
                // tt is always sent as an empty string.
                resultHashMap.put("tt", "");
                resultHashMap.put("udid",ConfigUtils.getUdid());
                resultHashMap.put("sdkVersion", ConfigUtils.getComSDKVersion());

                for (Map.Entry<String, String> entry : resultHashMap.entrySet()) {
                    System.out.println("Key = " + entry.getKey());
                    builder.add(entry.getKey(), entry.getValue());
                }
                //重新构建post请求
                return request.newBuilder().post(builder.build()).build();
            }
        }
        // setQueryParameter replaces every existing value with that name, e.g. ?channel=a becomes
        // ?channel= followed by ConfigUtils.getChannel().
        HttpUrl httpUrl = request.url().newBuilder()
                .setQueryParameter("xo", ConfigUtils.getMiitOaid())
                .setQueryParameter("xa", DeviceUtil.getAndroidId(TheoneSDKApplication.getContext(), false))
                .setQueryParameter("xi", DeviceUtil.getImei(TheoneSDKApplication.getContext()))
                .setQueryParameter("version", ConfigUtils.getVersionCode())
                .setQueryParameter("osType", ConfigUtils.getPhoneType())
                .setQueryParameter("channel", ConfigUtils.getChannel())
                .setQueryParameter("vestId", ConfigUtils.getVestId())
                .setQueryParameter("productId", ConfigUtils.getProductId())
                .setQueryParameter("tt", "").setQueryParameter("udid",ConfigUtils.getUdid())
                .setQueryParameter("sdkVersion", ConfigUtils.getComSDKVersion())
                .build();
        // Keeping the original method and body means a non-form POST, such as a multipart upload,
        // still sends its body, now with the common parameters in the URL.
        return request.newBuilder().method(request.method(), request.body()).url(httpUrl).build();
    }
}
