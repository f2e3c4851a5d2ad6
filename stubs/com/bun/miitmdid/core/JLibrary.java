package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MIIT device-id library's loader (not served): keeps the context it is given.
 */
public class JLibrary {
    public static Context context;

    public static void InitEntry(Context context) {
        JLibrary.context = context;
    }
}
