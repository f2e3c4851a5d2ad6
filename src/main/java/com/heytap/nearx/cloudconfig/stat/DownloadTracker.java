package com.heytap.nearx.cloudconfig.stat;

import android.content.Context;

import com.heytap.nearx.cloudconfig.bean.UpdateConfigItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Records how far one item's download and install got and the first error on the way.
 */
public final class DownloadTracker {
   /** The download did not answer 200. */
   public static final int DOWNLOAD_FAILED = -201;
   /** The downloaded file's signature is not the one the server sent. */
   public static final int SIGNATURE_MISMATCH = -202;
   /** The file is not of the kind its type keeps, or could not be put in place. */
   public static final int INSTALL_FAILED = -203;
   /** A step threw. */
   public static final int EXCEPTION = -204;

   private final UpdateConfigItem item;
   private final long startTime = System.currentTimeMillis();
   private String step = "none";
   private int errorCode;
   private String errorMessage = "";

   public DownloadTracker(UpdateConfigItem item) {
      this.item = item;
   }

   /** Notes a step that finished. */
   public void onStep(String step) {
      this.step = step;
   }

   /** Keeps the first error; later ones are consequences of it. */
   public void onError(int errorCode, String errorMessage) {
      if (this.errorCode == 0) {
         this.errorCode = errorCode;
         this.errorMessage = errorMessage;
      }
   }

   public void onError(Throwable throwable) {
      onError(EXCEPTION, String.valueOf(throwable));
   }

   public boolean isSuccess() {
      return errorCode == 0;
   }

   public int errorCode() {
      return errorCode;
   }

   public String errorMessage() {
      return errorMessage;
   }

   public Map<String, String> toStatMap(Context context) {
      Map<String, String> map = new HashMap<>();
      map.put("package", context.getPackageName());
      map.put("config_code", item.getConfig_code());
      map.put("version", String.valueOf(item.getVersion()));
      map.put("step", step);
      map.put("error_code", String.valueOf(errorCode));
      map.put("error_message", errorMessage);
      map.put("cost_ms", String.valueOf(System.currentTimeMillis() - startTime));
      return map;
   }
}
