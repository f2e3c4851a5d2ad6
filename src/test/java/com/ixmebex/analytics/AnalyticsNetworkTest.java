/*
 * Tests AnalyticsNetwork against a MockWebServer whose dispatcher serves answers by request path
 * and 404 for any other path. Each call reports through an Answer observer that stores the value
 * or error, notes whether onNext ran on the main thread, and releases a latch the test waits on.
 * signedBody takes the next recorded request, parses its JSON body and checks that sign is the MD5
 * hex of cipherTxt plus the secret salt, with nonceStr and timestamp present.
 */
package com.ixmebex.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmebex.analytics.network.AnalyticsNetwork;
import com.ixmebex.analytics.network.api.ApiProvider;
import com.ixmebex.analytics.network.entity.ABExpDataBean;
import com.ixmebex.analytics.network.entity.ReportRuleBean;
import com.ixmebex.analytics.network.entity.ResultBean;
import com.ixmebex.analytics.network.model.EventBatchLogCondition;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsNetworkTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * A concurrent map, because the dispatcher reads it on server threads while the test thread
     * writes to it.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    /**
     * Fields are written on the delivering thread; countDown before await's return makes them
     * visible to the test thread after await.
     */
    static class Answer<T> extends ResponseObserver<T> {
        final CountDownLatch done = new CountDownLatch(1);
        T value;
        Throwable error;
        boolean onMain;

        @Override
        public void onNext(T t) {
            value = t;
            // Recorded at delivery time, for the main-thread check in fetchAbExp's test.
            onMain = Looper.getMainLooper().isCurrentThread();
            done.countDown();
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done.countDown();
        }

        Answer<T> await() throws InterruptedException {
            // Fails if neither callback arrives within 9 seconds.
            assertTrue(done.await(9, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Unregistered paths get 404, so a request to a wrong path fails instead of
                // hanging.
                return answers.getOrDefault(request.getPath(), new MockResponse().setResponseCode(404));
            }
        });
        server.start(0);
        // The SDK is pointed at the mock server's root; answered paths sit under /data-api/.
        TheoneConfigure.init(RuntimeEnvironment.getApplication(), server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void answer(String path, String data) {
        // answer("x", "null") serves {"code":0,"message":"ok","data":null} at /data-api/x.
        answers.put("/data-api/" + path, new MockResponse().setBody("{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}"));
    }

    private JsonObject signedBody() throws InterruptedException {
        // takeRequest returns requests in arrival order, so each signedBody call consumes the next
        // one.
        JsonObject body = JsonParser.parseString(server.takeRequest().getBody().readUtf8()).getAsJsonObject();
        String salted = body.get("cipherTxt").getAsString() + ConfigUtils.getSecretSalt();
        assertEquals(ByteString.encodeUtf8(salted).md5().hex(), body.get("sign").getAsString());
        assertTrue(body.has("nonceStr") && body.has("timestamp"));
        return body;
    }

    @Test
    public void reportEventsSendsTheBatchInOneSignedBody() throws Exception {
        answer("event/addBatchLog.do", "null");
        EventBatchLogCondition batch = new EventBatchLogCondition();
        batch.setEvents("[{\"event\":\"open\"},{\"event\":\"click\"}]");
        Answer<ResultBean> answer = new Answer<>();
        AnalyticsNetwork.getInstance().reportEvents(batch, answer);
        assertEquals("ok", answer.await().value.message);
        JsonObject body = signedBody();
        assertEquals("1.7.1.23-beta", body.get("sdkVersion").getAsString());
        assertEquals(batch.getEvents(), body.get("events").getAsString());
        // A successful call must log nothing under the RxHttpUtils tag.
        assertTrue(ShadowLog.getLogsForTag("RxHttpUtils").isEmpty());

        // The same path now answers 403, which must reach onError as an HttpException carrying
        // that code.
        answers.put("/data-api/event/addBatchLog.do", new MockResponse().setResponseCode(403));
        Answer<ResultBean> refused = new Answer<>();
        AnalyticsNetwork.getInstance().reportEvents(batch, refused);
        assertEquals(403, ((HttpException) refused.await().error).code());
    }

    @Test
    public void fetchReportRuleSignsAFreshConditionPerCall() throws Exception {
        answer("config/dataReportRule/load.do", "{\"batchSize\":20}");
        for (int i = 0; i < 2; i++) {
            Answer<ResultBean<ReportRuleBean>> answer = new Answer<>();
            AnalyticsNetwork.getInstance().fetchReportRule(answer);
            assertEquals(20, answer.await().value.getData().getBatchSize());
        }
        // The two calls take the two requests in order; different nonceStr values show that each
        // call signs its own condition.
        assertNotEquals(signedBody().get("nonceStr"), signedBody().get("nonceStr"));
    }

    @Test
    public void fetchAbExpAnswersThePlanOnTheMainThread() throws Exception {
        // The answer is still taken from the mock server below, so the request goes to the address
        // given to TheoneConfigure.init and not to this host.
        ApiProvider.baseUrl = "https://data.sample-host.example/";
        answer("exp/plan/load.do", "{\"value\":\"green\"}");
        Answer<ResultBean<ABExpDataBean>> answer = new Answer<>();
        AnalyticsNetwork.getInstance().fetchAbExp("color", answer);
        // Idles the main looper every 10 ms for up to 500 rounds until the answer arrives.
        for (int i = 0; i < 500 && answer.done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("green", answer.await().value.getData().getValue());
        assertTrue(answer.onMain);
        // The experiment variable must be sent as expVar inside the signed body.
        assertEquals("color", signedBody().get("expVar").getAsString());
    }
}
