/*
 * Robolectric tests of the OppoProvider obtained through ARouter. Before each test the provider
 * gets its SDK initialised with the application and a plain Activity is started. The tests then
 * drive exit, splash, reward video and native templet ads. Callbacks are dynamic proxies that
 * append each called method's name to a list, so the tests assert the exact order of events. An
 * empty ad position id is expected to yield only onAdFailed.
 */
package com.briderix.master.cleaner.oppo.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ddmh.master_base.iprovider.OppoProvider;
import com.heytap.msp.mobad.api.MobAdManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class OppoProviderImplTest {
    /**
     * JUnit makes a new instance for each test, so this log starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private OppoProvider provider;
    private Activity activity;

    @Before
    public void setUp() {
        provider = ARouter.getInstance().navigation(OppoProvider.class);
        provider.initSdk(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(Activity.class);
    }

    /** A callback that records the names of the events it hears. */
    private <T> T recorder(Class<T> type, List<String> into) {
        // The proxy returns null for every method, which suits void callbacks. "(view)" is added
        // only when the first argument is a View, for example onAdViewLoaded(view); a call with no
        // arguments has args == null and gets just its name.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            into.add(method.getName() + (args != null && args[0] instanceof View ? "(view)" : ""));
            return null;
        }));
    }

    @Test
    public void exitEndsTheGameThenTellsTheCaller() {
        // Expected outcome: the activity is finishing, the process kill is recorded by
        // ShadowProcess instead of really happening, the exit callback fires once, and the ad
        // manager is flagged as exited.
        provider.exitGame(activity, () -> events.add("onExit"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(Arrays.asList("onExit"), events);
        assertTrue(MobAdManager.getInstance().exited);
    }

    @Test
    public void splashAndRewardEventsAreForwarded() {
        provider.showSplashAd(activity, "splash", recorder(OppoProvider.SplashAdCallback.class, events));
        // With an empty position id this second call adds only onAdFailed after the first call's
        // show and dismiss events.
        provider.showSplashAd(activity, "", recorder(OppoProvider.SplashAdCallback.class, events));
        assertEquals(Arrays.asList("onAdShow", "onAdDismissed", "onAdFailed"), events);

        events.clear();
        provider.loadRewardVideoAd(activity, "reward", recorder(OppoProvider.RewardVideoAdCallback.class, events));
        assertEquals(Arrays.asList("onVideoPlayStart", "onVideoPlayComplete", "onReward", "onVideoPlayClose", "onAdSuccess"), events);
        events.clear();
        provider.loadRewardVideoAd(activity, "", recorder(OppoProvider.RewardVideoAdCallback.class, events));
        assertEquals(Arrays.asList("onAdFailed"), events);
    }

    @Test
    public void aNewCallerGetsItsOwnTempletAd() {
        OppoProvider.NativeAdCallback first = recorder(OppoProvider.NativeAdCallback.class, events);
        provider.loadNativeTempletAd(activity, "native", first);
        assertEquals(Arrays.asList("onAdViewLoaded(view)", "onRenderSuccess", "onAdShow"), events);
        provider.loadNativeTempletAd(activity, "native", first);
        // Loading again with the same callback repeats the three events, so 3 + 3 = 6.
        assertEquals(6, events.size());
        List<String> later = new ArrayList<>();
        provider.loadNativeTempletAd(activity, "", recorder(OppoProvider.NativeAdCallback.class, later));
        assertEquals(Arrays.asList("onAdFailed"), later);
        // Still 6: the new caller's failure goes only to its own list and never to the first
        // callback.
        assertEquals(6, events.size());
    }
}
