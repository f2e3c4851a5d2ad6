package com.heytap.nearx.cloudconfig.api;

import java.io.File;

/**
 * Where a product's configs are kept on the device.
 */
public interface ConfigPaths {

   /** The folder that holds every config copy of the product. */
   File configRoot();

   /**
    * The path of a config's copy for one version: a folder for type 2, a .db file for type 1 and a
    * .zip file for type 3, with suffix (when not null) added to the name.
    */
   default String configFilePath(String configCode, int version, int type, String suffix) {
      String ending = type == 1 ? ".db" : type == 3 ? ".zip" : "";
      return new File(configRoot(), configCode + "_" + version + ending + (suffix == null ? "" : suffix)).getPath();
   }
}
