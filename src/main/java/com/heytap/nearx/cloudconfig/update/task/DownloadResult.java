package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.bean.ConfigItemInfo;

import java.io.File;

/**
 * What a download gave: whether the file arrived and passed its check, which config it is, and
 * where the file was saved (null when it failed).
 */
public final class DownloadResult {
   private final boolean success;
   private final ConfigItemInfo configItem;
   private final File destination;

   DownloadResult(boolean success, ConfigItemInfo configItem, File destination) {
      this.success = success;
      this.configItem = configItem;
      this.destination = destination;
   }

   public boolean isSuccess() {
      return success;
   }

   public ConfigItemInfo configItem() {
      return configItem;
   }

   public File destination() {
      return destination;
   }
}
