package com.heytap.nearx.cloudconfig.bean;

/**
 * One code to check, with the version installed for it.
 */
public final class CheckUpdateConfigItem {
   private final String config_code;
   private final Integer version;
   private final Integer type;

   /**
    * type is the config's type when the caller knows it, else null.
    */
   public CheckUpdateConfigItem(String config_code, Integer version, Integer type) {
      this.config_code = config_code;
      this.version = version;
      this.type = type;
   }

   public String getConfig_code() {
      return config_code;
   }

   public Integer getVersion() {
      return version;
   }

   public Integer getType() {
      return type;
   }
}
