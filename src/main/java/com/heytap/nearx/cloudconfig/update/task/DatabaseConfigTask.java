package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.stat.DownloadTracker;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;

/**
 * Type 1: the download is an SQLite database file, moved to the config's .db path.
 */
public final class DatabaseConfigTask extends InstallTask {

   public DatabaseConfigTask(ConfigDirectory directory, DownloadResult result, DownloadTracker tracker) {
      super(directory, result, tracker);
   }
}
