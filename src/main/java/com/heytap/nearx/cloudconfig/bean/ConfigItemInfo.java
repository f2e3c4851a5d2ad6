package com.heytap.nearx.cloudconfig.bean;

/**
 * A downloaded config: what the install step needs to put it in place.
 */
public final class ConfigItemInfo {
   private final String configId;
   private final int type;
   private final int version;

   public ConfigItemInfo(String configId, int type, int version) {
      this.configId = configId;
      this.type = type;
      this.version = version;
   }

   public String configId() {
      return configId;
   }

   public int type() {
      return type;
   }

   public int version() {
      return version;
   }
}
