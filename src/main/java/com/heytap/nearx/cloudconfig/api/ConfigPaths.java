package com.heytap.nearx.cloudconfig.api;

import java.io.File;

/**
 * Where a product's configs are kept on the device.
 */
public interface ConfigPaths {

   /** The folder that holds every config copy of the product. */
   File configRoot();

   final class Defaults {
      private Defaults() {
      }

      /**
       * The path of a config's copy for one version: a folder for type 2, a .db file for type 1 and a
       * .zip file for type 3, with suffix (when not null) added to the name. flags is the bit mask the
       * caller sets for the arguments it leaves out, which are null then, so it is not read.
       */
      public static String configFilePath(ConfigPaths paths, String configCode, int version, int type, String suffix, int flags) {
         String ending = type == 1 ? ".db" : type == 3 ? ".zip" : "";
         return new File(paths.configRoot(), configCode + "_" + version + ending + (suffix == null ? "" : suffix)).getPath();
      }
   }
}
