package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.bean.ConfigItemInfo;
import com.heytap.nearx.cloudconfig.stat.DownloadTracker;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;

import java.io.File;
import java.io.IOException;

/**
 * Puts a checked download in its config's place by type, removes the download and stages the
 * installed version; an unpack or move that fails ends with INSTALL_FAILED.
 */
abstract class InstallTask {
   private final ConfigDirectory directory;
   private final DownloadResult result;
   private final DownloadTracker tracker;

   InstallTask(ConfigDirectory directory, DownloadResult result, DownloadTracker tracker) {
      this.directory = directory;
      this.result = result;
      this.tracker = tracker;
   }

   /** Moves download to target, as a database or ZIP config is kept; false when it could not. */
   boolean install(File download, File target) throws IOException {
      target.getParentFile().mkdirs();
      return download.renameTo(target);
   }

   public final void execute() throws IOException {
      ConfigItemInfo info = result.configItem();
      File target = new File(directory.configFilePath(info.configId(), info.version(), info.type(), null));
      boolean installed;
      try {
         installed = install(result.destination(), target);
      } finally {
         result.destination().delete();
      }
      if (!installed) {
         tracker.onError(DownloadTracker.INSTALL_FAILED, "cannot install " + info.configId() + " as type " + info.type());
         return;
      }
      directory.saveLocalVersion(info.configId(), info.version());
      tracker.onStep("install");
   }
}
