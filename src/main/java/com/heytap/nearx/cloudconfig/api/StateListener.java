package com.heytap.nearx.cloudconfig.api;

/**
 * Hears how the check, download and install of each config code went.
 */
public interface StateListener {

   void onConfigChecking(String configCode);

   void onConfigDownloadStart(int type, String configCode, int version);

   /**
    * errorCode is negative: one of the update manager's codes, or a DownloadTracker code for a failed
    * download or install.
    */
   void onConfigError(int type, String configCode, int errorCode, Throwable error);

   void onConfigDeleted(int type, String configCode, int version, String path);
}
