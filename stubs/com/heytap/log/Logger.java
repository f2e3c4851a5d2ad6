// Stand-in for the outside logging library (com.heytap.log), which can't be had: the warn and
// debug calls the cloud-config code makes, written to android.util.Log.
package com.heytap.log;

import android.util.Log;

public class Logger {

    public void warn(String tag, String message) {
        warn(tag, message, null);
    }

    public void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
