/*
 * Unpacks the downloaded ZIP entry by entry under target, the config path that InstallTask.execute
 * works out; execute then deletes the download and records INSTALL_FAILED when this returns false.
 */
package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.stat.DownloadTracker;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Type 2: the download is a ZIP, unpacked into the config's folder.
 */
public final class DirConfigTask extends InstallTask {

   public DirConfigTask(ConfigDirectory directory, DownloadResult result, DownloadTracker tracker) {
      super(directory, result, tracker);
   }

   /** False for a ZIP without files. */
   @Override
   boolean install(File download, File target) throws IOException {
      byte[] buffer = new byte[8192];
      try (ZipInputStream zip = new ZipInputStream(new FileInputStream(download))) {
         for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = new File(target, entry.getName());
            // Folders are not made from their own entries; each file makes its parent folders
            // below instead.
            if (entry.isDirectory()) {
               continue;
            }
            // This is also what brings target into being, so the final check sees it once a file
            // has been written there.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
               // read stops at the end of the current entry, so each file gets only its own bytes.
               for (int n; (n = zip.read(buffer)) > 0; ) {
                  out.write(buffer, 0, n);
               }
            }
         }
      }
      return target.isDirectory();
   }
}
