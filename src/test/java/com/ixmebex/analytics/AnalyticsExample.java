/*
 * Manual example that pre-initialises the SDK, points the analytics configuration at a backend on
 * local port 8765, and fires the three AnalyticsNetwork calls. Each call uses an observer that
 * prints its answer as JSON or prints its error. Both outcomes count down one shared latch, so the
 * loop ends once every call has answered. The loop keeps idling the main looper, where one answer
 * is delivered, and gives up after 1000 rounds of 10 ms.
 */
package com.ixmebex.analytics;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.theone.base.TheoneSDKApplication;
import com.google.gson.Gson;
import com.ixmebex.analytics.network.AnalyticsNetwork;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example, not a test: the SDK's three calls against the stub backend, answers printed (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    /**
     * One count per call; success and error both count down, so a failed call cannot stall the
     * loop.
     */
    private final CountDownLatch answers = new CountDownLatch(3);

    private <T> ResponseObserver<T> print(String call) {
        return new ResponseObserver<T>() {
            @Override
            public void onNext(T result) {
                // Gson serialises whatever result type the call produced.
                System.out.println(call + ": " + new Gson().toJson(result));
                answers.countDown();
            }

            @Override
            public void onError(Throwable e) {
                System.out.println(call + " failed: " + e);
                answers.countDown();
            }
        };
    }

    @Test
    public void run() throws Exception {
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication());
        TheoneConfigure.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:8765/");
        AnalyticsNetwork network = AnalyticsNetwork.getInstance();

        EventBatchLogCondition batch = new EventBatchLogCondition();
        batch.setEvents("[{\"event\":\"app_open\"},{\"event\":\"wheel_spin\"}]");
        network.reportEvents(batch, print("reportEvents"));
        network.fetchReportRule(print("fetchReportRule"));
        network.fetchAbExp("home_button_color", print("fetchAbExp"));

        // fetchAbExp answers on the main thread
        for (int i = 0; i < 1000 && answers.getCount() > 0; i++) {
            // Under Robolectric, idling runs the tasks posted to the main looper; without it the
            // main-thread answer would never be delivered.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
