/*
 * Checks a batch of config codes against the server and applies the result. checkUpdate drops
 * codes that already have a check in flight, sends one request, verifies that every requested code
 * came back, and hands the returned items to processUpdateItems. That method compares each server
 * version with the locally stored version. From that comparison it reports an error, deletes the
 * local copy, or calls downloadConfigItem, which runs a network download followed by a dir,
 * database or ZIP task chosen by the item type. Outcomes reach callers only through StateListener
 * callbacks and the statistics reporter, never as a return value or thrown exception.
 */
package com.heytap.nearx.cloudconfig.update;

import android.content.Context;

import com.heytap.log.Logger;
import com.heytap.nearx.net.HttpClient;
import com.heytap.nearx.cloudconfig.api.StateListener;
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigItem;
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigResponse;
import com.heytap.nearx.cloudconfig.bean.ConfigItemInfo;
import com.heytap.nearx.cloudconfig.bean.UpdateConfigItem;
import com.heytap.nearx.cloudconfig.update.task.DatabaseConfigTask;
import com.heytap.nearx.cloudconfig.update.task.DirConfigTask;
import com.heytap.nearx.cloudconfig.update.task.DownloadResult;
import com.heytap.nearx.cloudconfig.update.task.NetDownloadTask;
import com.heytap.nearx.cloudconfig.update.task.ZipConfigTask;
import com.heytap.nearx.cloudconfig.stat.DownloadTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ConfigUpdateManager {
   private final ConfigDirectory dirConfig;
   private final Logger logger;
   private final StateListener stateListener;
   private final HttpClient httpClient;
   private final CheckUpdateRequest checkUpdateRequest;
   private final String signatureKey;
   private final StatisticsReporter statisticsReporter;
   /**
    * Codes whose download processUpdateItems has started. Guarded by lock; each code is added
    * before its download and removed by markDownloadFinished.
    */
   private final List<String> pendingConfigCodes = new ArrayList<>();
   /**
    * Zero-length array used only as the monitor for pendingConfigCodes.
    */
   private final byte[] lock;
   /**
    * Codes with a check request in flight. checkUpdate skips any code found here, so one code is
    * never requested by two overlapping calls.
    */
   private final CopyOnWriteArraySet<String> checkingConfigCodes;

   public ConfigUpdateManager(ConfigDirectory dirConfig, Logger logger, StateListener stateListener, HttpClient httpClient, CheckUpdateRequest checkUpdateRequest, String signatureKey, StatisticsReporter statisticsReporter) {
      this.dirConfig = dirConfig;
      this.logger = logger;
      this.stateListener = stateListener;
      this.httpClient = httpClient;
      this.checkUpdateRequest = checkUpdateRequest;
      this.signatureKey = signatureKey;
      this.statisticsReporter = statisticsReporter;
      this.lock = new byte[0];
      this.checkingConfigCodes = new CopyOnWriteArraySet<>();
   }

   private void notifyInvalidConfigCode(String configCode, Integer configType) {
      String errorMsg = "非法的产品id 或 配置项code [" + configCode + "]，请检查配置后台对应配置项是否正确！！";
      this.logger.warn("DataSource", errorMsg);
      // A null type is reported as 0; -2 is the error code passed for an invalid code.
      int type = configType != null ? configType : 0;
      this.stateListener.onConfigError(type, configCode, -2, new IllegalArgumentException(errorMsg));
   }

   private void notifyDisabledConfig(UpdateConfigItem config, int localVersion) {
      String errorMsg = "后台已删除停用配置，配置项code [" + config.getConfig_code() + "]，配置项Version [" + localVersion
            + "]，请检查对应配置项是否正确！！";
      this.stateListener.onConfigError(config.getType(), config.getConfig_code(), -8, new IllegalArgumentException(errorMsg));
   }

   private void notifyAlreadyCached(UpdateConfigItem config) {
      this.logDebug("local configItem has already cached " + config, "Load");
      this.stateListener.onConfigError(config.getType(), config.getConfig_code(), -5, new IllegalArgumentException("配置项已存在。"));
   }

   private void notifyUpdateFailed(List<CheckUpdateConfigItem> checkUpdateList) {
      // Saves the current time as the last check time first, then reports each requested code with
      // type 0 and error code -101.
      this.dirConfig.preferences().saveLastCheckTime(String.valueOf(System.currentTimeMillis()));
      for (CheckUpdateConfigItem item : checkUpdateList) {
         this.stateListener.onConfigError(0, item.getConfig_code(), -101, new IllegalStateException("request configs failed when checking update.."));
      }
   }

   /**
    * Returns false and reports -11 for the first requested code missing from the response. For
    * example, requesting A and B when the response lists only A reports B and returns false. A
    * null or empty item list counts as a match, which leaves that case to checkUpdate.
    */
   private boolean checkResponseMatch(List<CheckUpdateConfigItem> checkUpdateList, CheckUpdateConfigResponse response) {
      List<String> configCodes = new ArrayList<>();
      List<UpdateConfigItem> itemList = response.getItem_list();
      if (itemList != null && !itemList.isEmpty()) {
         for (UpdateConfigItem item : response.getItem_list()) {
            configCodes.add(item.getConfig_code());
         }

         for (CheckUpdateConfigItem requestItem : checkUpdateList) {
            if (!configCodes.contains(requestItem.getConfig_code())) {
               this.stateListener.onConfigError(0, requestItem.getConfig_code(), -11, new IllegalStateException("response config_code:" + configCodes + " no match request config_code:" + requestItem.getConfig_code() + ", response data:" + response.getItem_list()));
               return false;
            }
         }
      }

      return true;
   }

   private void logDebug(Object message, String tag) {
      this.logger.debug(tag, String.valueOf(message));
   }

   /**
    * Package-private so UpdateRunnable can attach the local version to each request item.
    */
   int readLocalVersion(String configCode) {
      return this.dirConfig.localVersion(configCode);
   }

   /**
    * The tracker is the single record of the outcome. success is read from it only after the tasks
    * finish, so it stays false if anything throws, because the assignment is then skipped and the
    * error goes to tracker.onError.
    */
   private boolean downloadConfigItem(Context context, UpdateConfigItem netConfigItem) {
      boolean success = false;
      DownloadTracker tracker = this.statisticsReporter.createTracker(netConfigItem);

      try {
         DownloadResult result = new NetDownloadTask(this.dirConfig, this.httpClient, tracker, netConfigItem, this.signatureKey).execute();
         ConfigItemInfo info = result.configItem();
         String configId = info != null ? info.configId() : null;
         // Only a successful download result is passed on. Type 2 goes to DirConfigTask, 1 to
         // DatabaseConfigTask and 3 to ZipConfigTask; a null or other type is only logged.
         if (result.isSuccess()) {
            this.logDebug("network unzip NetConfigItem[" + configId + "] and copy to dir: " + result.destination(), "Down");
            Integer type = netConfigItem.getType();
            if (type != null && type == 2) {
               this.logDebug("network unzip ConfigItem[" + configId + "] and copy to file dir: " + result + ".tempConfigFile", "Down");
               new DirConfigTask(this.dirConfig, result, tracker).execute();
            } else if (type != null && type == 1) {
               this.logDebug("network unzip ConfigItem[" + configId + "] and copy to database dir: " + result + ".tempConfigFile", "Down");
               new DatabaseConfigTask(this.dirConfig, result, tracker).execute();
            } else if (type != null && type == 3) {
               this.logDebug("network unzip ConfigItem[" + configId + "] and copy to ZIPFile dir: " + result + ".tempConfigFile", "Down");
               new ZipConfigTask(this.dirConfig, result, tracker).execute();
            } else {
               this.logDebug("Exception unzip ConfigItem[" + configId + "] and copy to Error dir: " + result + ".tempConfigFile", "Down");
            }
         } else {
            this.logDebug("network ConfigItem[" + configId + "] " + result + ".tempConfigFile taskName:NetSourceDownCloudTask checkFileFailed", "Down");
         }

         success = tracker.isSuccess();
      } catch (Throwable throwable) {
         tracker.onError(throwable);
      } finally {
         // Runs whether or not an exception was thrown, so each failed item produces exactly one
         // onConfigError with the tracker's code and message. The stat map is recorded for both
         // successes and failures whenever it is non-null.
         if (!tracker.isSuccess()) {
            this.stateListener.onConfigError(netConfigItem.getType(), netConfigItem.getConfig_code(), tracker.errorCode(), new IllegalStateException("exception throw when download target configItem.." + netConfigItem.getConfig_code() + ", message-> " + tracker.errorMessage()));
         }

         Map<String, String> statMap = tracker.toStatMap(context);
         if (statMap != null) {
            this.statisticsReporter.recordEvent(context, "10010", "10011", statMap);
         }
      }

      return success;
   }

   /**
    * Returns false if any download started here failed; items that are only reported or deleted do
    * not affect the result. Worked cases with local version 5: server 5 reports already cached;
    * server 7 downloads; server 3 reports already cached, unless the type is 3, in which case it
    * falls through to notifyDisabledConfig.
    */
   private boolean processUpdateItems(Context context, List<UpdateConfigItem> updateList) {
      boolean allSuccess = true;

      for (UpdateConfigItem configItem : updateList) {
         Integer version = configItem.getVersion();
         // A null version becomes 0 and is handled by the non-positive branch below.
         int netVersion = version != null ? version : 0;

         int localVersion = this.readLocalVersion(configItem.getConfig_code());
         if (netVersion > 0) {
            if (localVersion == netVersion) {
               this.notifyAlreadyCached(configItem);
               continue;
            }

            // Equality was handled just above, so this branch means the local copy is strictly
            // older than the server's.
            if (localVersion <= netVersion) {
               this.logDebug("start download ConfigItem: " + configItem, "Load");
               this.stateListener.onConfigDownloadStart(configItem.getType(), configItem.getConfig_code(), netVersion);
               // The code is registered as pending before the download starts, so
               // markDownloadFinished can remove it later.
               synchronized (this.lock) {
                  this.pendingConfigCodes.add(configItem.getConfig_code());
               }

               // The &= keeps the result false once any download fails, while the remaining items
               // are still attempted.
               allSuccess &= this.downloadConfigItem(context, configItem);
               continue;
            }

            // a local version newer than the server's is reported as disabled only for ZIP configs
            Integer type = configItem.getType();
            if (type == null || type != 3) {
               this.notifyAlreadyCached(configItem);
               continue;
            }
         } else {
            // Non-positive versions act as status codes. -2 reports an invalid code, 0 reports a
            // disabled config with error -3, and any other value except -1 (for example -5) is
            // skipped without a callback.
            if (netVersion != -1) {
               if (netVersion == -2) {
                  this.notifyInvalidConfigCode(configItem.getConfig_code(), configItem.getType());
               } else if (netVersion == 0) {
                  String errorMsg = "后台已停用配置，配置项code [" + configItem.getConfig_code() + "]，请检查对应配置项是否正确！！";
                  this.logger.warn("DataSource", errorMsg);
                  Integer configType = configItem.getType();
                  int typeValue = configType != null ? configType : 0;
                  this.stateListener.onConfigError(typeValue, configItem.getConfig_code(), -3, new IllegalArgumentException(errorMsg));
               }
               continue;
            }

            // version -1: the config was removed on the server, so the local copy is deleted
            Integer type = configItem.getType();
            // For non-ZIP types the path is built from the current local version. onConfigDeleted
            // fires even when no file existed, and it carries that path.
            if (type == null || type != 3) {
               String configCode = configItem.getConfig_code();
               String path = this.dirConfig.configFilePath(configCode, this.readLocalVersion(configCode), configItem.getType(), null);
               File file = new File(path);
               String message;
               if (file.exists()) {
                  this.dirConfig.deleteConfig(configCode, configItem.getType(), file);
                  message = "start delete local ConfigItem: " + file;
               } else {
                  message = "unavailable module was found " + configCode;
               }

               this.logDebug(message, "Clean");
               this.stateListener.onConfigDeleted(configItem.getType(), configItem.getConfig_code(), netVersion, file.getPath());
               continue;
            }
         }

         // Reached only by type-3 items, either with a local version newer than the server's or
         // with server version -1.
         this.notifyDisabledConfig(configItem, localVersion);
      }

      return allSuccess;
   }

   /**
    * Overlapping calls are allowed. Codes already being checked are dropped from this call, and if
    * every code is dropped the method returns before sending any request.
    */
   public void checkUpdate(Context context, List<CheckUpdateConfigItem> checkUpdateList) {
      try {
         List<CheckUpdateConfigItem> requestList;
         // Filtering and registering happen under one monitor, so two callers cannot both pass the
         // contains check for the same code before either adds it.
         synchronized (this.checkingConfigCodes) {
            requestList = new ArrayList<>();
            for (CheckUpdateConfigItem item : checkUpdateList) {
               if (!this.checkingConfigCodes.contains(item.getConfig_code())) {
                  requestList.add(item);
               }
            }

            if (requestList.isEmpty()) {
               return;
            }

            List<String> checkingCodes = new ArrayList<>(requestList.size());
            for (CheckUpdateConfigItem item : requestList) {
               String configCode = item.getConfig_code();
               this.stateListener.onConfigChecking(String.valueOf(configCode));
               checkingCodes.add(configCode);
            }

            this.checkingConfigCodes.addAll(checkingCodes);
         }

         this.logDebug("will " + requestList, "DataSourceManager");
         // Lists exactly the codes this call registered, so the finally block removes only those
         // and not codes that another call registered.
         List<String> checkedCodes = new ArrayList<>(requestList.size());
         for (CheckUpdateConfigItem item : requestList) {
            checkedCodes.add(item.getConfig_code());
         }

         CheckUpdateConfigResponse response;
         try {
            response = this.checkUpdateRequest.request(requestList, this.dirConfig.productId());
         } finally {
            // Codes are released when the request returns or throws, before the response is
            // examined, so a new check for them can start while this one is still downloading.
            this.checkingConfigCodes.removeAll(checkedCodes);
         }
         // If the response does not cover every requested code, nothing is processed and no time
         // or version is saved.
         if (this.checkResponseMatch(requestList, response)) {
            Integer errorCode = response.getError_code();
            if (errorCode != null && errorCode == 200) {
               List<UpdateConfigItem> itemList = response.getItem_list();
               if (itemList != null && !itemList.isEmpty()) {
                  if (response.getProduct_max_version() != null && response.getProduct_max_version() > 0) {
                     // The product max version is saved only when every download succeeded;
                     // otherwise only the check time is saved. In both cases commit persists what
                     // was written.
                     if (this.processUpdateItems(context, response.getItem_list())) {
                        this.dirConfig.saveProductVersion(response.getProduct_max_version());
                     } else {
                        this.dirConfig.preferences().saveLastCheckTime(String.valueOf(System.currentTimeMillis()));
                     }

                     this.dirConfig.commit();
                     return;
                  }

                  // Without a positive max version nothing is downloaded; only items with no
                  // version or a version of 0 or less are reported as invalid.
                  this.logDebug("unavailable checkUpdate Request, maxVersion is 0", "Request");
                  // For example, items with versions 3, 0 and null yield two invalid-code reports,
                  // for the 0 and null items.
                  List<UpdateConfigItem> invalidItems = new ArrayList<>();
                  for (UpdateConfigItem item : response.getItem_list()) {
                     if (item.getVersion() == null || item.getVersion() <= 0) {
                        invalidItems.add(item);
                     }
                  }

                  for (UpdateConfigItem item : invalidItems) {
                     this.notifyInvalidConfigCode(item.getConfig_code(), item.getType());
                  }
                  return;
               }

               this.logDebug("config update list is empty, need not to pull new configs", "Request");
               // A 200 response with an empty item list is still reported to the listener as -101
               // for each requested code. The max version is saved if it is positive.
               this.notifyUpdateFailed(requestList);
               Integer maxVersion = response.getProduct_max_version();
               if (maxVersion != null && maxVersion > 0) {
                  this.dirConfig.saveProductVersion(maxVersion);
               }
               return;
            }

            this.logDebug("request failed, errorCode is " + response.getError_code() + ". please check network , request params or server response", "Request");
            // Any error code other than 200, including null, reports -101 for every requested
            // code.
            this.notifyUpdateFailed(requestList);
         }
      } catch (Exception e) {
         this.logDebug("checkUpdateRequest failed, reason is " + e, "Request");
         String message = e.getMessage();
         this.statisticsReporter.onError(message == null ? "" : message, e);
      }
   }

   /**
    * Matched against the config codes added in processUpdateItems; a value that is not pending is
    * ignored.
    */
   public void markDownloadFinished(String configId) {
      synchronized (this.lock) {
         if (this.pendingConfigCodes.contains(configId)) {
            this.pendingConfigCodes.remove(configId);
         }
      }
   }
}
