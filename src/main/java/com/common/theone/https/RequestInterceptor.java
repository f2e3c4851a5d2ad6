/*
 * Adds the signing fields cipherTxt, nonceStr, sign, timestamp and token, taken from
 * ApiSecretParamFactory.getSignRequestParams for the request's full URL. For a POST with a form
 * body they are appended to a copy of the form. Otherwise they are set as query parameters, and
 * the method and body are kept. In RequestAdClient it runs after CommonParamInterceptor, so a
 * GET's signed URL already contains the common parameters, while for a form POST those sit in the
 * body and not in the signed URL.
 */
package com.common.theone.https;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestInterceptor implements Interceptor {
    private final String TAG = RequestInterceptor.class.getSimpleName();
    private Map<String, String> mHeader;

    public RequestInterceptor(Map<String, String> header) {
        this.mHeader = header;
    }

    public RequestInterceptor() {
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Buffers the whole response body in memory, as CommonParamInterceptor does, and keeps its
        // media type.
        Response response = chain.proceed(addParam(chain.request()));
        byte[] respBytes = response.body().bytes();
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), respBytes)).build();
    }

    private Request addParam(Request request) {
        // The map is computed once per request from the URL as it stands before any signing field
        // is added to it.
        Map<String, String> stringMap = ApiSecretParamFactory.getSignRequestParams(request.url().toString());
        Log.e("comSDKTheone-->", "addParam---" + request.method());
        if (request.method().equals("POST")) {
           if (request.body() instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // encodedName and encodedValue with addEncoded copy each existing field
                    // without decoding it again, so its percent-encoding is unchanged. The signing
                    // values below are likewise passed as already encoded.
                    builder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                //添加sign验证参数
                // All five keys must be present in stringMap, or a null value is passed here.
                builder.addEncoded("cipherTxt", stringMap.get("cipherTxt"))
                        .addEncoded("nonceStr", stringMap.get("nonceStr"))
                        .addEncoded("sign", stringMap.get("sign"))
                        .addEncoded("timestamp", stringMap.get("timestamp"))
                        .addEncoded("token", stringMap.get("token"));
               //重新构建post请求
                return request.newBuilder().post(builder.build()).build();
            }

        }

        if (request.method().equals("POST")) {
            Map<String, String> resultHashMap = new HashMap<>();
            if (request.body() instanceof FormBody) {
                FormBody.Builder builder = new FormBody.Builder();
                FormBody formBody = (FormBody) request.body();
                Log.e("comSDKTheone-->", "addParam-body--" + formBody.size());
                for (int i = 0; i < formBody.size(); i++) {
                    resultHashMap.put(formBody.name(i), formBody.value(i));
                }
                //添加sign验证参数
                resultHashMap.put("cipherTxt", stringMap.get("cipherTxt"));
                resultHashMap.put("nonceStr", stringMap.get("nonceStr"));
                resultHashMap.put("sign", stringMap.get("sign"));
                resultHashMap.put("timestamp", stringMap.get("timestamp"));
                resultHashMap.put("token", stringMap.get("token"));
                for (Map.Entry<String, String> entry : resultHashMap.entrySet()) {
                    System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                    builder.add(entry.getKey(), entry.getValue());
                    Log.e("comSDKTheone-->", "addParam-Key--" + "Key = " + entry.getKey() + ", Value = " + entry.getValue());
                }
                //重新构建post请求
                return request.newBuilder().post(builder.build()).build();

            }
        }
        Log.e("comSDKTheone-->", "builder---"+request.method());
        // setQueryParameter replaces any value with the same name, e.g. a caller's own token query
        // value is replaced by the one from the map.
        HttpUrl httpUrl = request.url().newBuilder()
                .setQueryParameter("cipherTxt", stringMap.get("cipherTxt"))
                .setQueryParameter("nonceStr", stringMap.get("nonceStr"))
                .setQueryParameter("sign", stringMap.get("sign"))
                .setQueryParameter("timestamp", stringMap.get("timestamp"))
                .setQueryParameter("token", stringMap.get("token"))
                .build();
        // Method and body are kept, so a non-form body such as multipart passes through unchanged,
        // with the signing fields in the URL.
        return request.newBuilder().method(request.method(), request.body()).url(httpUrl).build();
    }
}
