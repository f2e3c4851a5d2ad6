package com.heytap.nearx.cloudconfig.update.task;

import com.heytap.nearx.cloudconfig.bean.ConfigItemInfo;
import com.heytap.nearx.cloudconfig.bean.UpdateConfigItem;
import com.heytap.nearx.cloudconfig.stat.DownloadTracker;
import com.heytap.nearx.cloudconfig.update.ConfigDirectory;
import com.heytap.nearx.net.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Downloads an item's file and checks it before anything is installed. The server signs each file
 * with HMAC-SHA256 over its bytes, keyed with the signature key, and sends the 64 hex digits as the
 * item's sign; a file whose digest differs fails with SIGNATURE_MISMATCH.
 */
public final class NetDownloadTask {
   private final ConfigDirectory directory;
   private final HttpClient httpClient;
   private final DownloadTracker tracker;
   private final UpdateConfigItem item;
   private final String signatureKey;

   public NetDownloadTask(ConfigDirectory directory, HttpClient httpClient, DownloadTracker tracker, UpdateConfigItem item, String signatureKey) {
      this.directory = directory;
      this.httpClient = httpClient;
      this.tracker = tracker;
      this.item = item;
      this.signatureKey = signatureKey;
   }

   /** Saves the checked file beside its config's place, with the ending .download. */
   public DownloadResult execute() throws IOException, GeneralSecurityException {
      ConfigItemInfo info = new ConfigItemInfo(item.getConfig_code(), item.getType(), item.getVersion());
      HttpClient.Response response = httpClient.execute(item.getUrl(), null);
      if (response.code != 200) {
         tracker.onError(DownloadTracker.DOWNLOAD_FAILED, "download answered " + response.code);
         return new DownloadResult(false, info, null);
      }

      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(signatureKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
      String digest = String.format("%064x", new BigInteger(1, mac.doFinal(response.body)));
      if (!digest.equalsIgnoreCase(item.getSign())) {
         tracker.onError(DownloadTracker.SIGNATURE_MISMATCH, "signature of " + item.getUrl() + " does not match");
         return new DownloadResult(false, info, null);
      }

      File destination = new File(directory.configFilePath(info.configId(), info.version(), info.type(), ".download"));
      destination.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(destination)) {
         out.write(response.body);
      }
      tracker.onStep("download");
      return new DownloadResult(true, info, destination);
   }
}
