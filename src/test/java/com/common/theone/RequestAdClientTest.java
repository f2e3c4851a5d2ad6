/*
 * Tests the SDK's Retrofit client against a MockWebServer listening on the port of the configured
 * base URL. Each test queues answers, makes a blocking call through RxJava's toBlocking, then
 * inspects the recorded request. adConfig must carry the common query fields and the appver
 * header. checkDevice must put those fields into its form body instead. Every signed call must
 * have sign equal to the MD5 hex of cipherTxt plus the secret salt. The pre-server API must send
 * only its own five query parameters.
 */
package com.common.theone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.https.RequestAdClient;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.exception.ApiException;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.ConfigUtils;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK alone: a plain Application, so no start-up fetch of the app's takes a queued answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestAdClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // The SDK is pre-initialised before any ConfigUtils value, such as the base URL on the
        // next line, is read.
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication());
        // the settings' base URL names the port the client is built for
        server.start(HttpUrl.get(ConfigUtils.getBaseUrl()).port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Queued answers are served in order, one per request, whatever the path.
     */
    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /**
     * For example, cipherTxt "abc" with salt "s" must give sign = lowercase MD5 hex of "abcs".
     */
    private static void assertSigned(String cipherTxt, String sign) {
        assertEquals(ByteString.encodeUtf8(cipherTxt + ConfigUtils.getSecretSalt()).md5().hex(), sign);
    }

    @Test
    public void signedRequestAndItsThreeAnswers() throws Exception {
        answer("{\"code\":0,\"message\":\"ok\",\"data\":{\"configs\":{\"a\":{\"type\":1,\"display\":true}}}}");
        ResultBean<BaseConfigModel> result = RequestAdClient.getServerAPI().adConfig().toBlocking().single();
        assertEquals(1, result.getData().getConfigs().get("a").getType());
        RecordedRequest request = server.takeRequest();
        // Besides the query fields below, every request must carry the appver header with value
        // "4".
        assertEquals("4", request.getHeader("appver"));
        HttpUrl url = request.getRequestUrl();
        assertEquals(ConfigUtils.getChannel(), url.queryParameter("channel"));
        assertEquals(ConfigUtils.getUdid(), url.queryParameter("udid"));
        assertEquals(ConfigUtils.getProductId(), url.queryParameter("productId"));
        // These values change with each request, so only their presence is checked.
        for (String name : new String[]{"nonceStr", "timestamp", "token"}) {
            assertTrue(name, url.queryParameterNames().contains(name));
        }
        assertSigned(url.queryParameter("cipherTxt"), url.queryParameter("sign"));

        // The body is encoded in GBK with a matching charset header, so the message only comes
        // back intact if the client decodes by the declared charset; the non-zero code must
        // surface as an ApiException carrying the code and the message.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json; charset=GBK")
                .setBody(new Buffer().write("{\"code\":1001,\"message\":\"签名错误\"}".getBytes("GBK"))));
        try {
            RequestAdClient.getServerAPI().recommend().toBlocking().single();
            // Reaching this line means no exception was thrown, which fails the test.
            throw new AssertionError("no ApiException");
        } catch (ApiException e) {
            assertEquals(1001, e.getCode());
            assertEquals("签名错误", e.getMessage());
        }

        // An empty 200 answer must make recommend emit null rather than fail.
        server.enqueue(new MockResponse());
        assertNull(RequestAdClient.getServerAPI().recommend().toBlocking().single());
    }

    @Test
    public void formPostCarriesCommonAndSigningFieldsInItsBody() throws Exception {
        answer("{\"code\":0}");
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // stdout is captured so the test can check that request logging never prints the userId
        // value; the finally block restores it even if the call throws.
        System.setOut(new PrintStream(printed));
        try {
            RequestAdClient.getServerAPI().checkDevice("v", "c", "1", "android", "u", "user7", "1.0").toBlocking().single();
        } finally {
            System.setOut(stdout);
        }
        assertFalse(printed.toString().contains("user7"));
        RecordedRequest request = server.takeRequest();
        // Prefixing a dummy URL lets HttpUrl parse the form-encoded body as a query string.
        HttpUrl body = HttpUrl.get("http://x/?" + request.getBody().readUtf8());
        assertEquals("user7", body.queryParameter("userId"));
        assertEquals(ConfigUtils.getProductId(), body.queryParameter("productId"));
        assertSigned(body.queryParameter("cipherTxt"), body.queryParameter("sign"));
        // The signing and common fields must sit only in the body, never in the URL.
        assertFalse(request.getRequestUrl().queryParameterNames().contains("cipherTxt"));
        assertFalse(request.getRequestUrl().queryParameterNames().contains("productId"));
    }

    @Test
    public void preServerSendsOnlyItsOwnQuery() throws Exception {
        answer("{\"code\":0}");
        RequestAdClient.getPreServerAPI().preAdConfig("p", "v", "1", "android", "c").toBlocking().single();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("p", url.queryParameter("productId"));
        // There are exactly five parameters, one per argument, so no common or signing fields are
        // added; productId is the passed "p" and not the configured id.
        assertEquals(5, url.querySize());
    }
}
