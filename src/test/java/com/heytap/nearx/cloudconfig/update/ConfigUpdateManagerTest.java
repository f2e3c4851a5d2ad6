/*
 * Tests ConfigUpdateManager against an in-process JDK HttpServer that serves byte bodies keyed by
 * path, records every request body and answers with a settable status. Helpers build the check
 * answer and signed items. Each item's file is served at "/" + code and signed with HMAC-SHA256
 * under "key", the same key the manager is built with. Assertions cover StateListener events in
 * order, installed files and local versions in ConfigDirectory, and the product_version and
 * last_check_time values in the cloudconfig_test preferences.
 */
package com.heytap.nearx.cloudconfig.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.log.Logger;
import com.heytap.nearx.cloudconfig.api.StateListener;
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigItem;
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigResponse;
import com.heytap.nearx.net.HttpClient;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateManagerTest {
    /**
     * Maps a path to its body; any other path gets an empty body with the current status.
     */
    private final Map<String, byte[]> served = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConfigDirectory dir = new ConfigDirectory(context, "test");
    private final HttpClient http = new HttpClient();
    /**
     * One status for every path, the check URL included; setting it to 500 fails all requests.
     */
    private int status = 200;
    /**
     * When set, the overriding request throws once and then clears the flag.
     */
    private boolean refuse;
    private HttpServer server;
    private String base;
    private ConfigUpdateManager manager;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Bodies are recorded so a test can read the item_list the manager sent.
            requests.add(new String(exchange.getRequestBody().readAllBytes()));
            byte[] body = served.getOrDefault(exchange.getRequestURI().getPath(), new byte[0]);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        manager = newManager(new CheckUpdateRequest(http, base + "check"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ConfigUpdateManager newManager(CheckUpdateRequest request) {
        StateListener listener = new StateListener() {
            public void onConfigChecking(String code) { heard.add("checking " + code); }
            public void onConfigDownloadStart(int type, String code, int version) { heard.add("start " + code); }
            public void onConfigError(int type, String code, int error, Throwable t) { heard.add(code + " " + error); }
            public void onConfigDeleted(int type, String code, int version, String path) { heard.add("deleted " + code); }
        };
        return new ConfigUpdateManager(dir, new Logger(), listener, http, request, "key", new StatisticsReporter(new Logger()));
    }

    /** The check answer: the items, and the product's max version. */
    private void answer(int maxVersion, String... items) {
        // Single-quoted JSON, which org.json's lenient parser accepts.
        served.put("/check", ("{'error_code':200,'product_max_version':" + maxVersion + ",'item_list':[" + String.join(",", items) + "]}").getBytes());
    }

    /** An item whose file is served at /code, signed with sign (null: the right sign). */
    private String item(String code, int type, int version, byte[] file, String sign) throws Exception {
        served.put("/" + code, file);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("key".getBytes(), "HmacSHA256"));
        // BigInteger drops leading zero bytes, so %064x pads back to 64 hex digits; a MAC
        // beginning 0x00 0x1f would otherwise print as "1f…" with only 62 digits.
        sign = sign != null ? sign : String.format("%064x", new BigInteger(1, mac.doFinal(file)));
        return "{'config_code':'" + code + "','type':" + type + ",'version':" + version + ",'url':'" + base + code + "','sign':'" + sign + "'}";
    }

    private static List<CheckUpdateConfigItem> checks(String... codes) {
        List<CheckUpdateConfigItem> items = new ArrayList<>();
        for (String code : codes) {
            items.add(new CheckUpdateConfigItem(code, 0, null));
        }
        return items;
    }

    private String path(String code, int version, int type) {
        return dir.configFilePath(code, version, type, null);
    }

    private SharedPreferences prefs() {
        // The preference file where the manager keeps product_version and last_check_time, as the
        // assertions read it.
        return context.getSharedPreferences("cloudconfig_test", 0);
    }

    @Test
    public void newerFolderAndDatabaseConfigsAreInstalledAndTheProductVersionSaved() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("settings.json"));
            out.write("{}".getBytes());
        }
        // Product max version 7; "dir" is type 2 at version 3 carrying a zip, and "db" is type 1
        // at version 4 carrying a plain file.
        answer(7, item("dir", 2, 3, zip.toByteArray(), null), item("db", 1, 4, "SQLite format 3\0data".getBytes(), null));
        manager.checkUpdate(context, checks("dir", "db"));
        // Every code is reported as checking before any download starts.
        assertEquals(Arrays.asList("checking dir", "checking db", "start dir", "start db"), heard);
        assertTrue(new File(path("dir", 3, 2), "settings.json").isFile());
        assertTrue(new File(path("db", 4, 1)).isFile());
        assertEquals(3, dir.localVersion("dir"));
        assertEquals(4, dir.localVersion("db"));
        // The product version is saved here, whereas the next test shows that one bad signature
        // leaves it unset.
        assertEquals(7, prefs().getInt("product_version", 0));
    }

    @Test
    public void eachServerVersionGetsItsOutcomeAndABadSignatureKeepsTheProductVersion() throws Exception {
        // Local versions are committed before the check so the manager compares against them.
        dir.saveLocalVersion("same", 3);
        dir.saveLocalVersion("gone", 1);
        dir.commit();
        File gone = new File(path("gone", 1, 2));
        gone.mkdirs();
        // Cases: "same" matches local version 3, "gone" is -1, "bad" is -2, "off" is 0, and "sig"
        // has a wrong sign "00" over its served file.
        answer(9, "{'config_code':'same','type':2,'version':3}", "{'config_code':'gone','type':2,'version':-1}",
                "{'config_code':'bad','type':2,'version':-2}", "{'config_code':'off','type':2,'version':0}",
                item("sig", 2, 1, new byte[] {1}, "00"));
        manager.checkUpdate(context, checks("same", "gone", "bad", "off", "sig"));
        // Outcomes follow the checks in item order: -5 for an unchanged version, a deletion for
        // -1, -2 and -3 as reported, and a started download that fails with -202 on the signature.
        assertEquals(Arrays.asList("checking same", "checking gone", "checking bad", "checking off", "checking sig",
                "same -5", "deleted gone", "bad -2", "off -3", "start sig", "sig -202"), heard);
        // The installed folder of "gone" version 1 is removed.
        assertFalse(gone.exists());
        assertFalse(prefs().contains("product_version"));
    }

    @Test
    public void failedChecksReportEachCodeAndCodesUnderCheckAreLeftOut() throws Exception {
        status = 500;
        // This request re-enters checkUpdate while "a" is still being checked, to show that codes
        // already under check are left out.
        manager = newManager(new CheckUpdateRequest(http, base + "check") {
            @Override
            public CheckUpdateConfigResponse request(List<CheckUpdateConfigItem> items, String productId) throws IOException, JSONException {
                if (items.get(0).getConfig_code().equals("a")) {
                    // "a" is already under check, so the nested call checks only "b".
                    manager.checkUpdate(context, checks("a", "b"));
                }
                if (refuse) {
                    refuse = false;
                    throw new IOException("connection refused");
                }
                return super.request(items, productId);
            }
        });
        manager.checkUpdate(context, checks("a"));
        // Status 500 fails both requests with -101; the nested call for "b" finishes first, so its
        // error comes before a's.
        assertEquals(Arrays.asList("checking a", "checking b", "b -101", "a -101"), heard);
        // The check time is saved even when the check failed.
        assertTrue(prefs().contains("last_check_time"));

        status = 200;
        heard.clear();
        // The answer lists only "b", so "c", which is missing from it, gets -11.
        answer(1, "{'config_code':'b','type':2,'version':0}");
        manager.checkUpdate(context, checks("b", "c"));
        assertEquals(Arrays.asList("checking b", "checking c", "c -11"), heard);

        heard.clear();
        requests.clear();
        refuse = true;
        // The refused first call adds only "checking d" and sends nothing. The second call reaches
        // the server, whose stored answer still lists only "b", so "d" gets -11 and one request
        // body is recorded.
        manager.checkUpdate(context, checks("d"));
        manager.checkUpdate(context, checks("d"));
        assertEquals(Arrays.asList("checking d", "checking d", "d -11"), heard);
        assertEquals(1, requests.size());
    }

    @Test
    public void updateRunnableDropsEmptyCodesAndSendsEachWithItsInstalledVersion() throws Exception {
        dir.saveLocalVersion("a", 2);
        dir.commit();
        // The empty and null codes are dropped; "a" goes with its installed version 2 and "b" with
        // 0, since nothing was saved for it.
        ConfigUpdates.start(Runnable::run, manager, context, Arrays.asList("a", "", null, "b"));
        assertEquals("[{\"config_code\":\"a\",\"version\":2},{\"config_code\":\"b\",\"version\":0}]",
                new JSONObject(requests.get(0)).getJSONArray("item_list").toString());
    }
}
