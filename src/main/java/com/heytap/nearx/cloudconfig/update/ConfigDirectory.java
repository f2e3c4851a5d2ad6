package com.heytap.nearx.cloudconfig.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.nearx.cloudconfig.api.ConfigPaths;

import java.io.File;

/**
 * A product's configs on the device: their copies under the files folder and, in shared
 * preferences, the installed version of each code, the product version and the last check time.
 * Installed versions and deletions are staged and take effect at commit, so one check's changes
 * land together.
 */
public final class ConfigDirectory implements ConfigPaths {
   private final String productId;
   private final File root;
   private final SharedPreferences preferences;
   private final SharedPreferences.Editor staged;

   public ConfigDirectory(Context context, String productId) {
      this.productId = productId;
      this.root = new File(context.getFilesDir(), "cloudconfig/" + productId);
      this.preferences = context.getSharedPreferences("cloudconfig_" + productId, Context.MODE_PRIVATE);
      this.staged = preferences.edit();
   }

   /** The version installed for a code, 0 when there is none. */
   public int localVersion(String configCode) {
      return preferences.getInt("version_" + configCode, 0);
   }

   @Override
   public File configRoot() {
      return root;
   }

   public String productId() {
      return productId;
   }

   public Preferences preferences() {
      return new Preferences();
   }

   public void saveProductVersion(int version) {
      preferences.edit().putInt("product_version", version).apply();
   }

   /** Stages the version of a code whose copy was just installed. */
   public void saveLocalVersion(String configCode, int version) {
      staged.putInt("version_" + configCode, version);
   }

   /** Removes a code's copy (a folder with its contents) and stages forgetting its version. */
   public void deleteConfig(String configCode, int type, File file) {
      deleteTree(file);
      staged.remove("version_" + configCode);
   }

   public void commit() {
      staged.commit();
   }

   private static void deleteTree(File file) {
      File[] children = file.listFiles();
      if (children != null) {
         for (File child : children) {
            deleteTree(child);
         }
      }
      file.delete();
   }

   /** The settings kept beside the configs. */
   public final class Preferences {
      public void saveLastCheckTime(String time) {
         preferences.edit().putString("last_check_time", time).apply();
      }
   }
}
