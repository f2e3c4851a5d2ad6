package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.stat.DownloadTracker;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;

/**
 * Type 3: the download is a ZIP kept as it is, at the config's .zip path.
 */
public final class ZipConfigTask extends InstallTask {

   public ZipConfigTask(ConfigDirectory directory, DownloadResult result, DownloadTracker tracker) {
      super(directory, result, tracker);
   }
}
