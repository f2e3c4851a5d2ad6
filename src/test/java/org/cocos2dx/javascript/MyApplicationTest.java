/*
 * Checks MyApplication's start-up under Robolectric, which creates the app from the manifest
 * before each test. The tests read what the start-up set up: SDK fields, the pre-ad config fetched
 * from a MockWebServer, the vendor SDK picked by the device brand, and the crash callback.
 * ShadowCrashReport keeps the strategy, channel and user data that the app hands to Bugly, and the
 * assertions read them from it. onCreate is called again by hand, so that the fetch or the brand
 * check runs after the test has started the server or set the brand.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.bun.miitmdid.core.JLibrary;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.DeviceUtil;
import com.ddmh.master_base.AppConfig;
import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.security.Permission;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesEverySdkAndFetchesTheConfigs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // The automatic start has already run when a test begins, so these fields must already
        // hold what onCreate gave them.
        assertNotNull(JLibrary.context);
        assertSame(app, UMConfigure.context);
        assertFalse(MobclickAgent.catchUncaughtExceptions);
        assertEquals(AppConfig.WX_APP_ID, PlatformConfig.weixinId);
        assertEquals(AppConfig.CHANNEL, ShadowCrashReport.channel);
        assertEquals(ConfigUtils.getChannel(), AppConfig.CHANNEL);
        assertEquals(DeviceUtil.getUdid(), ShadowCrashReport.userData.get("udid"));

        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the pre-ad config path gets a configs map with key k. Every other request
                // gets a bare code 0, so any other start-up request still gets an answer.
                boolean pre = request.getPath().startsWith("/app/preAdConfig.do");
                return new MockResponse().setBody(pre ? "{\"code\":0,\"data\":{\"configs\":{\"k\":\"v\"}}}" : "{\"code\":0}");
            }
        });
        // The server listens on the port of the app's base URL so that the app's requests reach
        // it. It is started before onCreate so that the fetch has a server to reach.
        server.start(HttpUrl.get(ConfigUtils.getBaseUrl()).port());
        try {
            app.onCreate();
            // The fetch runs in the background. This polls up to 100 times, 50 ms apart (about 5
            // s), until k arrives.
            for (int i = 0; i < 100 && PreAdConfigs.getInstance().getValue("k", null) == null; i++) {
                Thread.sleep(50);
            }
            assertEquals("v", PreAdConfigs.getInstance().getValue("k", null));
        } finally {
            // Shutting down in finally frees the port even when an assertion fails.
            server.shutdown();
        }
    }

    @Test
    public void eachBrandReachesOnlyItsVendorSdk() {
        Application app = RuntimeEnvironment.getApplication();
        // The three vendor contexts are cleared first, so a null after onCreate shows that the
        // brand did not set up that SDK.
        GameCenterSDK.context = null;
        VivoUnionSDK.context = null;
        MiCommplatform.context = null;
        // A brand that matches no vendor must leave all three contexts null.
        ShadowBuild.setBrand("samsung");
        app.onCreate();
        assertNull(GameCenterSDK.context);
        assertNull(VivoUnionSDK.context);
        assertNull(MiCommplatform.context);

        // The contexts are not cleared between the later brands, so each check only shows that the
        // matching SDK received the app.
        ShadowBuild.setBrand("OPPO");
        app.onCreate();
        assertSame(app, GameCenterSDK.context);
        assertNotNull(MobAdManager.getInstance().appId);
        ShadowBuild.setBrand("vivo");
        app.onCreate();
        assertSame(app, VivoUnionSDK.context);
        ShadowBuild.setBrand("Redmi");
        app.onCreate();
        assertSame(app, MiCommplatform.context);
    }

    @Test
    public void crashCallbackReturnsSuperMapAndEndsTheProcessTwoSecondsLater() throws Exception {
        // exit[0] holds the exit status and stays -1 until exit is requested. exit[1] holds the
        // uptime at that moment.
        long[] exit = {-1, 0};
        SecurityManager previous = System.getSecurityManager();
        // The manager allows every permission. It records exit requests and turns them into a
        // SecurityException, so the deferred exit cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                exit[1] = SystemClock.uptimeMillis();
                throw new SecurityException("a test must not end its JVM");
            }
        });
        try {
            long start = SystemClock.uptimeMillis();
            // The callback must return null at once and must not exit on the calling thread.
            assertNull(ShadowCrashReport.strategy.getCrashHandleCallback().onCrashHandleStart(0, "java", "boom", "stack"));
            // Polls for up to about 5 s until the exit is recorded.
            for (int i = 0; i < 100 && exit[0] < 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(0, exit[0]);
            // The exit must come no earlier than 2000 ms after the callback started.
            assertTrue(exit[1] - start >= 2000);
        } finally {
            // Restores the earlier manager so that later tests can exit normally again.
            System.setSecurityManager(previous);
        }
    }
}
