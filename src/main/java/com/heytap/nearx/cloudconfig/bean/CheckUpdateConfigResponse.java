package com.heytap.nearx.cloudconfig.bean;

import java.util.List;

/**
 * The server's answer to a check: 200 when it went through, the items, and the product's newest
 * version.
 */
public final class CheckUpdateConfigResponse {
   private final Integer error_code;
   private final Integer product_max_version;
   private final List<UpdateConfigItem> item_list;

   public CheckUpdateConfigResponse(Integer error_code, Integer product_max_version, List<UpdateConfigItem> item_list) {
      this.error_code = error_code;
      this.product_max_version = product_max_version;
      this.item_list = item_list;
   }

   public Integer getError_code() {
      return error_code;
   }

   public Integer getProduct_max_version() {
      return product_max_version;
   }

   public List<UpdateConfigItem> getItem_list() {
      return item_list;
   }
}
