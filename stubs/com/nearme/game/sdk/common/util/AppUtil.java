package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

/**
 * Stand-in for Oppo's game center SDK: ends the game's activity and process.
 */
public class AppUtil {

    public static void exitGameProcess(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
