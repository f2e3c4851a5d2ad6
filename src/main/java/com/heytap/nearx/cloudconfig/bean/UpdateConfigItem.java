package com.heytap.nearx.cloudconfig.bean;

/**
 * The server's answer for one code: its type, current version, and where and how signed its file is.
 */
public final class UpdateConfigItem {
   private final String config_code;
   private final int type;
   private final Integer version;
   private final String url;
   private final String sign;

   public UpdateConfigItem(String config_code, int type, Integer version, String url, String sign) {
      this.config_code = config_code;
      this.type = type;
      this.version = version;
      this.url = url;
      this.sign = sign;
   }

   public String getConfig_code() {
      return config_code;
   }

   public int getType() {
      return type;
   }

   public Integer getVersion() {
      return version;
   }

   public String getUrl() {
      return url;
   }

   public String getSign() {
      return sign;
   }
}
