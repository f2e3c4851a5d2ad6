package com.heytap.nearx.cloudconfig.bean;

/**
 * One code to check, with the version installed for it.
 */
public final class CheckUpdateConfigItem {
   private final String config_code;
   private final Integer version;
   private final Integer type;

   /**
    * type is the config's type when the caller knows it, else null. flags and marker come with the
    * caller's form for leaving arguments out and are not read.
    */
   public CheckUpdateConfigItem(String config_code, Integer version, Integer type, int flags, Object marker) {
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
