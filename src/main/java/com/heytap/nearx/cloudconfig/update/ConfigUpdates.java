package com.heytap.nearx.cloudconfig.update;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The public way in: checks a list of config codes and installs what changed.
 */
public final class ConfigUpdates {
   private ConfigUpdates() {
   }

   /** Runs the check for configCodes on executor; empty codes are left out. */
   public static void start(Executor executor, ConfigUpdateManager manager, Context context, List<String> configCodes) {
      executor.execute(new UpdateRunnable(manager, configCodes, context));
   }
}
