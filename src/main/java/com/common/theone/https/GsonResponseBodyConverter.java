/*
 * Parses a response body with a Gson TypeAdapter. When the parsed value is an HttpResult that
 * reports failure, it throws ApiException with that result's code and message instead of returning
 * it.
 */
package com.common.theone.https;

import androidx.annotation.NonNull;

import com.common.theone.https.entity.HttpResult;
import com.common.theone.https.exception.ApiException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(@NonNull ResponseBody responseBody) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            T result = adapter.read(jsonReader);
            // Only HttpResult values are checked, and any other type is returned as parsed.
            if (result instanceof HttpResult) {
                HttpResult serverResult = (HttpResult) result;
                if (!serverResult.isSuccessful()) {
                    throw new ApiException(serverResult.code, serverResult.message);
                }
            }
            return result;
        } finally {
            responseBody.close();
        }
    }
}
