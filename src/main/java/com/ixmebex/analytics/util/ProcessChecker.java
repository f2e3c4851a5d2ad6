/*
 * Same main-process test as MainProcessChecker without debug logging: the process name for the
 * current pid is compared with the package name, and any exception yields false.
 */
package com.ixmebex.analytics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessChecker {

    /**
     * 判断当前进程是否为主进程（在多进程模式下，需要区分是否是主进程）
     */
    public static boolean isMainProcess(Context context) {
        try {
            String curProcessName = getCurProcessName(context);
            String mainProcessName = context.getPackageName();
            return TextUtils.equals(mainProcessName, curProcessName);
        } catch (Exception e) {
        }
        return false;
    }

    // 获取当前进程名
    private static String getCurProcessName(Context context) {

        // A process declared with a suffix, such as the package name followed by ":remote", has a
        // name unequal to the package name, so it is not treated as main.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }

        return processName;
    }

}
