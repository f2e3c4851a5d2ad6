package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.stat.DownloadTracker;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Type 1: the download is an SQLite database file, moved to the config's .db path.
 */
public final class DatabaseConfigTask extends InstallTask {
   private static final byte[] SQLITE_HEADER = "SQLite format 3\0".getBytes(StandardCharsets.US_ASCII);

   public DatabaseConfigTask(ConfigDirectory directory, DownloadResult result, DownloadTracker tracker) {
      super(directory, result, tracker);
   }

   @Override
   boolean install(File download, File target) throws IOException {
      byte[] header = new byte[SQLITE_HEADER.length];
      try (InputStream in = new FileInputStream(download)) {
         in.read(header);
      }
      return Arrays.equals(header, SQLITE_HEADER) && move(download, target);
   }
}
