package com.heytap.nearx.cloudconfig.update;

import android.content.Context;

import com.heytap.log.Logger;
import com.heytap.nearx.cloudconfig.bean.UpdateConfigItem;
import com.heytap.nearx.cloudconfig.stat.DownloadTracker;

import java.util.Map;

/**
 * Hands out a tracker for each download and reports download events and failed checks to the log.
 */
public class StatisticsReporter {
   private final Logger logger;

   public StatisticsReporter(Logger logger) {
      this.logger = logger;
   }

   public DownloadTracker createTracker(UpdateConfigItem item) {
      return new DownloadTracker(item);
   }

   public void recordEvent(Context context, String category, String eventId, Map<String, String> event) {
      logger.debug("Stat", category + "/" + eventId + " " + event);
   }

   public void onError(String message, Throwable error) {
      logger.warn("Stat", message, error);
   }
}
