package com.ixmebex.libs.netlib.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Stand-in for the maker's network library (com.ixmebex.libs.netlib, not served): the Gson that
 * reads and writes the request and answer bodies.
 */
public class GsonAdapter {

    public static Gson buildGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
