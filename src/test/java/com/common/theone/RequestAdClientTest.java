package com.common.theone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.https.ApiSecretParamFactory;
import com.common.theone.https.RequestAdClient;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.exception.ApiException;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.PreAdConfigs;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.PreConfigFactory;
import com.common.theone.interfaces.common.model.BaseConfigModel;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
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
import org.robolectric.annotation.Config;

/** The SDK alone: a plain Application, so no start-up fetch of the app's takes a queued answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestAdClientTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication());
        // the settings' base URL names the port the client is built for
        server.start(HttpUrl.get(ConfigUtils.getBaseUrl()).port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    private static void assertSigned(String cipherTxt, String sign) {
        assertEquals(ByteString.encodeUtf8(cipherTxt + ConfigUtils.getSecretSalt()).md5().hex(), sign);
    }

    @Test
    public void signedRequestAndItsThreeAnswers() throws Exception {
        answer("{\"code\":0,\"message\":\"ok\",\"data\":{\"configs\":{\"a\":{\"type\":1,\"display\":true}}}}");
        ResultBean<BaseConfigModel> result = RequestAdClient.getServerAPI().adConfig().toBlocking().single();
        assertEquals(1, result.getData().getConfigs().get("a").getType());
        RecordedRequest request = server.takeRequest();
        assertEquals("4", request.getHeader("appver"));
        HttpUrl url = request.getRequestUrl();
        assertEquals(ConfigUtils.getChannel(), url.queryParameter("channel"));
        assertEquals(ConfigUtils.getUdid(), url.queryParameter("udid"));
        assertEquals(ConfigUtils.getProductId(), url.queryParameter("productId"));
        for (String name : new String[]{"nonceStr", "timestamp", "token"}) {
            assertTrue(name, url.queryParameterNames().contains(name));
        }
        assertSigned(url.queryParameter("cipherTxt"), url.queryParameter("sign"));

        answer("{\"code\":1001,\"message\":\"sign error\"}");
        try {
            RequestAdClient.getServerAPI().recommend().toBlocking().single();
            throw new AssertionError("no ApiException");
        } catch (ApiException e) {
            assertEquals(1001, e.getCode());
            assertEquals("sign error", e.getMessage());
        }

        server.enqueue(new MockResponse());
        assertNull(RequestAdClient.getServerAPI().recommend().toBlocking().single());
    }

    @Test
    public void formPostCarriesCommonAndSigningFieldsInItsBody() throws Exception {
        answer("{\"code\":0}");
        RequestAdClient.getServerAPI().checkDevice("v", "c", "1", "android", "u", "user7", "1.0").toBlocking().single();
        RecordedRequest request = server.takeRequest();
        HttpUrl body = HttpUrl.get("http://x/?" + request.getBody().readUtf8());
        assertEquals("user7", body.queryParameter("userId"));
        assertEquals(ConfigUtils.getProductId(), body.queryParameter("productId"));
        assertSigned(body.queryParameter("cipherTxt"), body.queryParameter("sign"));
        assertFalse(request.getRequestUrl().queryParameterNames().contains("cipherTxt"));
        assertFalse(request.getRequestUrl().queryParameterNames().contains("productId"));
    }

    @Test
    public void preServerSendsOnlyItsOwnQuery() throws Exception {
        answer("{\"code\":0}");
        RequestAdClient.getPreServerAPI().preAdConfig("p", "v", "1", "android", "c").toBlocking().single();
        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("p", url.queryParameter("productId"));
        assertEquals(5, url.querySize());
    }

    private boolean requestData() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        boolean[] success = new boolean[1];
        PreConfigFactory.getInstance().requestData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                success[0] = true;
                done.countDown();
            }

            @Override
            public void onError() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return success[0];
    }

    @Test
    public void startUpConfigsAreKeptAndAnswered() throws Exception {
        answer("{\"code\":1001,\"message\":\"refused\"}");
        assertFalse(requestData());
        assertEquals("dflt", PreAdConfigs.getInstance().getValue("index_private_url", "dflt"));
        assertEquals(-1, AdConfigs.getInstance().getAdConfigsType("ad_playing_ksinfo"));
        assertNull(AdConfigRecommends.getInstance().getRecommendModel("wheel_url").getUrl());

        answer("{\"code\":0,\"data\":{\"configs\":{\"index_private_url\":\"https://p\"}}}");
        answer("{\"code\":0,\"data\":{\"configs\":{\"ad_playing_ksinfo\":{\"type\":0,\"display\":true}}}}");
        answer("{\"code\":0,\"data\":{\"recommends\":{\"wheel_url\":{\"url\":\"https://w\"}}}}");
        assertTrue(requestData());
        assertEquals("https://p", PreAdConfigs.getInstance().getValue("index_private_url", "dflt"));
        assertEquals(0, AdConfigs.getInstance().getAdConfigsType("ad_playing_ksinfo"));
        assertTrue(AdConfigs.getInstance().isAdConfigsDisplay("ad_playing_ksinfo", false));
        assertEquals(7, AdConfigs.getInstance().getAdConfigsType("other", 7));
        assertEquals("https://w", AdConfigRecommends.getInstance().getRecommendModel("wheel_url").getUrl());
    }

    @Test
    public void encryptedParametersDecryptWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        ACache.put(ACacheConstants.APP_PUBLIC_KEY, Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
        String params = "channel=official&vestId=V2001&productId=P1001&version=1&udid="
                + "0f8e7d6c-5b4a-3928-1706-f5e4d3c2b1a0&token=abcdefghijklmnopqrstuvwxyz&osType=android";

        byte[] cipherText = Base64.decode(ApiSecretParamFactory.encryptRequestUrl(params), Base64.URL_SAFE);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int offset = 0; offset < cipherText.length; offset += 128) {
            plain.write(cipher.doFinal(cipherText, offset, 128));
        }
        assertEquals(params, plain.toString("UTF-8"));
    }
}
