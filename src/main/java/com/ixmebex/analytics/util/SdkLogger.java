/*
 * Logging gate for the SDK: each method does nothing unless the static debug flag is true. debug
 * and errorChunked split messages longer than 3072 characters into pieces, since Logcat truncates
 * long lines, and prefix most pieces with the caller's file, line and method.
 */
package com.ixmebex.analytics.util;

import android.util.Log;

public class SdkLogger {
    public static boolean debug = false;

    private static final int LOG_CHUNK_SIZE = 3072;

    private static String getCallerInfo() {
        StackTraceElement[] sts = new Throwable().getStackTrace();
        String info = "<unknown>";
        String method = "<unknown>";
        int line = 0;
        // Index 0 is this method and 1 the logging method, so 2 is the code that called the
        // logger; the output looks like [(Foo.java:12)#bar].
        if (sts != null && sts.length >= 3) {
            method = sts[2].getMethodName();
            line = sts[2].getLineNumber();
            String fileName = sts[2].getFileName();
            info = String.format("[(%1$s:%2$d)#%3$s]", fileName, line, method);
        }

        return info;
    }

    public static void info(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }

    }

    public static void error(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }

    }

    public static void debug(String tag, String msg) {
        if (!debug) {
            return;
        }

        if (msg.length() <= LOG_CHUNK_SIZE) {
            Log.d(tag, getCallerInfo() + " " + msg);
        } else {
            String chunk;
            // Example: 7000 characters log as 3072, 3072, then the 856-character remainder; the
            // last piece goes out with Log.i and no caller prefix.
            for(; msg.length() > LOG_CHUNK_SIZE; msg = msg.substring(LOG_CHUNK_SIZE)) {
                chunk = msg.substring(0, LOG_CHUNK_SIZE);
                Log.i(tag, getCallerInfo() + " " + chunk);
            }

            Log.i(tag, msg);
        }

    }

    public static void errorChunked(String tag, String msg) {
        if (!debug) {
            return;
        }

        if (msg.length() <= LOG_CHUNK_SIZE) {
            msg = getCallerInfo() + " " + msg;
        } else {
            // Short messages get the prefix before the shared Log.e below, while for long ones
            // only the pieces logged in this loop carry it.
            for(String chunk = ""; msg.length() > LOG_CHUNK_SIZE; msg = msg.substring(LOG_CHUNK_SIZE)) {
                chunk = msg.substring(0, LOG_CHUNK_SIZE);
                Log.e(tag, getCallerInfo() + " " + chunk);
            }
        }

        Log.e(tag, msg);
    }
}
