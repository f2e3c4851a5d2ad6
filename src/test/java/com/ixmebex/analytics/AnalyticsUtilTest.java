/*
 * Checks two utilities under Robolectric. SdkLogger must stay silent until its static debug flag
 * is set, and must then cut a long message into 3072-character log entries. ProcessChecker and
 * MainProcessChecker must both judge whether the current process is the main one from the
 * ActivityManager's list of processes. The logger test sets the shared static flag and resets it
 * at the end.
 */
package com.ixmebex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.ixmebex.analytics.util.MainProcessChecker;
import com.ixmebex.analytics.util.ProcessChecker;
import com.ixmebex.analytics.util.SdkLogger;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsUtilTest {

    @Test
    public void sdkLoggerIsSilentUntilDebugAndChunksLongMessages() {
        // The test counts on debug being false at this point, so this call must leave no entry
        // under tag T.
        SdkLogger.debug("T", "hidden");
        assertTrue(ShadowLog.getLogsForTag("T").isEmpty());

        SdkLogger.debug = true;
        // 700 copies of ten digits give a 7000-character message.
        String msg = String.join("", Collections.nCopies(700, "0123456789"));
        SdkLogger.debug("T", msg);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        // Cutting 7000 characters at 3072 gives pieces of 3072, 3072 and 856, hence three entries.
        assertEquals(3, logs.size());
        // Only the end of the first entry is checked, so the logger may put a prefix and a space
        // before the first chunk.
        assertTrue(logs.get(0).msg.endsWith(" " + msg.substring(0, 3072)));
        // The last entry must be exactly the 856-character tail that starts at 6144, with no
        // prefix.
        assertEquals(msg.substring(6144), logs.get(2).msg);
        // Puts the static flag back to its starting value.
        SdkLogger.debug = false;
    }

    @Test
    public void processCheckersTellTheMainProcessFromAnother() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.processName = context.getPackageName();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadowed manager now lists a single process, whose pid is this process's pid and
        // whose name is the package name.
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        assertTrue(ProcessChecker.isMainProcess(context));
        assertTrue(MainProcessChecker.isMainProcess(context));

        // A name made of the package plus a suffix, as a secondary process has, must make both
        // checkers answer false.
        process.processName = context.getPackageName() + ":push";
        assertFalse(ProcessChecker.isMainProcess(context));
        assertFalse(MainProcessChecker.isMainProcess(context));
    }
}
