/*
 * Manual example run under Robolectric. It builds a ConfigUpdateManager with a printing
 * StateListener and aims its check request at the server named by the cloudconfig.server system
 * property. It then runs ConfigUpdates.start inline for the single code app_settings. Afterwards
 * it reads the installed version, lists that version's folder and asserts the folder exists.
 */
package com.heytap.nearx.cloudconfig;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.heytap.log.Logger;
import com.heytap.nearx.cloudconfig.api.StateListener;
import com.heytap.nearx.cloudconfig.update.CheckUpdateRequest;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;
import com.heytap.nearx.cloudconfig.update.ConfigUpdateManager;
import com.heytap.nearx.cloudconfig.update.ConfigUpdates;
import com.heytap.nearx.cloudconfig.update.StatisticsReporter;
import com.heytap.nearx.net.HttpClient;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** Example (see the README): installs app_settings from the stub backend at -Dcloudconfig.server. */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigExample {

    @Test
    public void checkAndInstall() {
        String server = System.getProperty("cloudconfig.server");
        // Without the property the test is skipped, not failed.
        Assume.assumeNotNull(server);
        Context context = RuntimeEnvironment.getApplication();
        ConfigDirectory directory = new ConfigDirectory(context, "example");
        StateListener listener = new StateListener() {
            public void onConfigChecking(String code) { System.out.println("checking " + code); }
            public void onConfigDownloadStart(int type, String code, int version) { System.out.println("downloading version " + version); }
            public void onConfigError(int type, String code, int error, Throwable t) { System.out.println(error + " " + t.getMessage()); }
            public void onConfigDeleted(int type, String code, int version, String path) { }
        };
        HttpClient http = new HttpClient();
        CheckUpdateRequest request = new CheckUpdateRequest(http, server + "cloudconfig/check");
        // Downloaded files are checked against this signature key, so it has to be the key the
        // backend signs with; otherwise installation fails.
        ConfigUpdateManager manager = new ConfigUpdateManager(directory, new Logger(), listener, http, request, "stub-signature-key", new StatisticsReporter(new Logger()));
        // Runnable::run executes the update on this thread, so checking and installing finish
        // before the version is read below.
        ConfigUpdates.start(Runnable::run, manager, context, Collections.singletonList("app_settings"));

        int version = directory.localVersion("app_settings");
        // Type 2 is the folder-style config, the kind ConfigUpdateManagerTest installs from a zip
        // into a directory.
        File folder = new File(directory.configFilePath("app_settings", version, 2, null));
        System.out.println("installed in " + folder + ": " + Arrays.toString(folder.list()));
        assertTrue(folder.isDirectory());
    }
}
