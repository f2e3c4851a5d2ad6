// Stand-in for the outside logging library (com.heytap.log), which can't be had: the two static
// calls the cloud-config code makes, written to android.util.Log.
package com.heytap.log;

import android.util.Log;

public class Logger {

    /**
     * Logs a warning. args, when not null, format the message; omitted is the bit mask the caller
     * sets for the arguments it leaves out, which are null then, so it is not read.
     */
    public static void warn(Logger logger, String tag, String message, Throwable error, Object[] args, int omitted) {
        Log.w(tag, args == null ? message : String.format(message, args), error);
    }

    /** Logs a debug line; the arguments mean what they mean for warn. */
    public static void debug(Logger logger, String tag, String message, Throwable error, Object[] args, int omitted) {
        Log.d(tag, args == null ? message : String.format(message, args), error);
    }
}
