/*
 * Turns a URL's query into a map, which ApiSecretParamFactory then extends with token, timestamp
 * and nonce before signing.
 */
package com.common.theone.utils.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class RequestParamUtils {

    /**
     * The query parameters of the URL, decoded; a repeated name keeps its last value.
     */
    public static Map<String, String> getRequestParams(String url) {
        Map<String, String> params = new HashMap<>();
        HttpUrl httpUrl = HttpUrl.parse(url);
        // A URL that cannot be parsed gives an empty map rather than an error.
        if (httpUrl != null) {
            for (String name : httpUrl.queryParameterNames()) {
                List<String> values = httpUrl.queryParameterValues(name);
                String value = values.get(values.size() - 1);
                // A name written without '=' (as b in ?a=1&b) has a null value, which is stored as
                // "" here.
                params.put(name, value == null ? "" : value);
            }
        }
        return params;
    }
}
