package com.heytap.nearx.cloudconfig.update;

import android.content.Context;

import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list of config codes into check-update items, each carrying its current local version,
 * and passes them to the manager.
 */
final class UpdateRunnable implements Runnable {
   final ConfigUpdateManager manager;
   final List configCodes;
   final Context context;

   UpdateRunnable(ConfigUpdateManager manager, List configCodes, Context context) {
      this.manager = manager;
      this.configCodes = configCodes;
      this.context = context;
   }

   @Override
   public final void run() {
      // skip null or empty config codes
      List<String> validCodes = new ArrayList<>();
      for (Object element : this.configCodes) {
         CharSequence code = (String) element;
         if (code != null && code.length() != 0) {
            validCodes.add((String) element);
         }
      }

      List<CheckUpdateConfigItem> checkUpdateRequestList = new ArrayList<>(validCodes.size());
      for (String configCode : validCodes) {
         // The local version is read when the task runs, not when it is created.
         checkUpdateRequestList.add(new CheckUpdateConfigItem(configCode, Integer.valueOf(ConfigUpdateManager.getLocalVersion(this.manager, configCode)), null, 4, null));
      }

      this.manager.checkUpdate(this.context, checkUpdateRequestList);
   }
}
