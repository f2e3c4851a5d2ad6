package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.stat.DownloadTracker;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Type 3: the download is a ZIP kept as it is, at the config's .zip path.
 */
public final class ZipConfigTask extends InstallTask {

   public ZipConfigTask(ConfigDirectory directory, DownloadResult result, DownloadTracker tracker) {
      super(directory, result, tracker);
   }

   @Override
   boolean install(File download, File target) throws IOException {
      try (ZipFile zip = new ZipFile(download)) {
         if (zip.size() == 0) {
            return false;
         }
      } catch (ZipException notAZip) {
         return false;
      }
      return move(download, target);
   }
}
