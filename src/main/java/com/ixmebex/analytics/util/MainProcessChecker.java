/*
 * Decides whether the calling code runs in the app's main process by comparing the current process
 * name, looked up by pid among the running app processes, with the package name.
 */
package com.ixmebex.analytics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class MainProcessChecker {

    public static boolean isMainProcess(Context context) {
        try {
            String curProcessName = getCurProcessName(context);
            String mainProcessName = context.getPackageName();
            return TextUtils.equals(mainProcessName, curProcessName);
        } catch (Exception e) {
            return false;
        }

    }

    private static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // If no entry matches the pid, the name stays empty and the comparison with the package
        // name fails.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }

        SdkLogger.debug("TheOneSDK","curProcessName---> "+processName+" mainProcessName: "+context.getPackageName());
        return processName;
    }

}
