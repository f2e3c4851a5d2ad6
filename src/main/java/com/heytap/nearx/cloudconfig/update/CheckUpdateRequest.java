/*
 * Turns the codes to check into one JSON POST, sends it with the given HttpClient and maps the
 * reply into a CheckUpdateConfigResponse of UpdateConfigItem entries. The object keeps only the
 * client and the URL, and each call builds its body afresh, so one instance can serve repeated
 * checks. A reply that cannot be parsed ends the call with a JSONException, and a transport
 * failure with an IOException; neither returns a partial result.
 */
package com.heytap.nearx.cloudconfig.update;

import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigItem;
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigResponse;
import com.heytap.nearx.cloudconfig.bean.UpdateConfigItem;
import com.heytap.nearx.net.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the config server which items changed. It POSTs
 * {"product_id", "item_list": [{"config_code", "version", "type" when known}]} to the check URL and
 * reads {"error_code", "product_max_version", "item_list": [{"config_code", "type", "version", "url",
 * "sign"}]}. An HTTP status other than 200 comes back as the error code, with no items.
 */
public class CheckUpdateRequest {
   private final HttpClient httpClient;
   private final String url;

   public CheckUpdateRequest(HttpClient httpClient, String url) {
      this.httpClient = httpClient;
      this.url = url;
   }

   public CheckUpdateConfigResponse request(List<CheckUpdateConfigItem> items, String productId) throws IOException, JSONException {
      JSONArray asked = new JSONArray();
      for (CheckUpdateConfigItem item : items) {
         asked.put(new JSONObject().put("config_code", item.getConfig_code()).put("version", item.getVersion()).put("type", item.getType()));
      }
      String body = new JSONObject().put("product_id", productId).put("item_list", asked).toString();
      HttpClient.Response response = httpClient.execute(url, body.getBytes(StandardCharsets.UTF_8));
      if (response.code != 200) {
         // Both the max version and the item list are null here, unlike a 200 answer without
         // item_list, which gives an empty list.
         return new CheckUpdateConfigResponse(response.code, null, null);
      }

      JSONObject answer = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
      JSONArray list = answer.optJSONArray("item_list");
      List<UpdateConfigItem> updates = new ArrayList<>();
      // Testing list in the loop condition means a missing or null item_list gives zero passes and
      // an empty list.
      for (int i = 0; list != null && i < list.length(); i++) {
         JSONObject item = list.getJSONObject(i);
         // A missing config_code throws and drops the whole answer, while a missing type reads as
         // 0, and a missing version, url or sign reads as null.
         updates.add(new UpdateConfigItem(item.getString("config_code"), item.optInt("type"), optInteger(item, "version"), item.optString("url", null), item.optString("sign", null)));
      }
      return new CheckUpdateConfigResponse(optInteger(answer, "error_code"), optInteger(answer, "product_max_version"), updates);
   }

   /**
    * Gives null both when the key is absent and when it holds JSON null, so {"error_code":0} gives
    * 0 and {} gives null.
    */
   private static Integer optInteger(JSONObject json, String name) throws JSONException {
      return json.isNull(name) ? null : json.getInt(name);
   }
}
