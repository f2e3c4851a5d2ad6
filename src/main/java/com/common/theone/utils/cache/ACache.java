package com.common.theone.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.theone.base.TheoneSDKApplication;
import com.google.gson.Gson;

/**
 * The SDK cache: strings and models (as JSON) kept in the app's preferences under the keys of ACacheConstants.
 */
public class ACache {
    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences() {
        return TheoneSDKApplication.getContext().getSharedPreferences("theone_sdk", Context.MODE_PRIVATE);
    }

    public static String getAsString(String key) {
        return preferences().getString(key, null);
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * A model kept as JSON, or null when none is kept.
     */
    public static <T> T getAsObject(String key, Class<T> type) {
        String json = getAsString(key);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static void put(String key, Object model) {
        put(key, GSON.toJson(model));
    }
}
