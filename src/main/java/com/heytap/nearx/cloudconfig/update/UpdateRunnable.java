/*
 * Builds check-update request items by pairing each non-null, non-empty config code with its
 * locally stored version, then passes them to ConfigUpdateManager.checkUpdate along with the
 * stored context.
 */
package com.heytap.nearx.cloudconfig.update;

import android.content.Context;

import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigItem;

import java.util.ArrayList;
import java.util.List;

final class UpdateRunnable implements Runnable {
   final ConfigUpdateManager manager;
   final List<String> configCodes;
   final Context context;

   UpdateRunnable(ConfigUpdateManager manager, List<String> configCodes, Context context) {
      this.manager = manager;
      this.configCodes = configCodes;
      this.context = context;
   }

   @Override
   public void run() {
      // skip null or empty config codes
      List<String> validCodes = new ArrayList<>();
      for (String code : this.configCodes) {
         if (code != null && code.length() != 0) {
            validCodes.add(code);
         }
      }

      List<CheckUpdateConfigItem> checkUpdateRequestList = new ArrayList<>(validCodes.size());
      for (String configCode : validCodes) {
         checkUpdateRequestList.add(new CheckUpdateConfigItem(configCode, this.manager.readLocalVersion(configCode), null));
      }

      // An empty list still reaches checkUpdate, which then returns without sending a request.
      this.manager.checkUpdate(this.context, checkUpdateRequestList);
   }
}
