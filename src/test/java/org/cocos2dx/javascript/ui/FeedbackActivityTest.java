/*
 * Tests FeedbackActivity against a MockWebServer that listens on the port of ConfigUtils' base
 * URL. The dispatcher puts each request for /app/suggestion.do into sent and replies with the
 * current answer field. Each test therefore reads what the screen posted and can set how the
 * server replies. submit fills in the text and contact fields and clicks submit. awaitAnswer turns
 * the main looper until the reply has closed the screen or shown a toast.
 */
package org.cocos2dx.javascript.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.utils.ConfigUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.cocos2dx.javascript.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and queue, and
     * answer starts again at the success reply.
     */
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<RecordedRequest> sent = new LinkedBlockingQueue<>();
    /**
     * The field is volatile because the dispatcher reads it on the server's thread while a test
     * may set it on the test thread.
     */
    private volatile String answer = "{\"code\":0,\"message\":\"ok\"}";

    @Before
    public void setUp() throws Exception {
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other path gets 404 and is not queued, so sent holds only feedback posts.
                if (!request.getRequestUrl().encodedPath().equals("/app/suggestion.do")) {
                    return new MockResponse().setResponseCode(404);
                }
                sent.add(request);
                return new MockResponse().setBody(answer);
            }
        });
        // Binding to the base URL's port lets the activity's requests reach this server.
        server.start(HttpUrl.get(ConfigUtils.getBaseUrl()).port());
    }

    @After
    public void tearDown() throws Exception {
        // ButterKnife re-enables clicks through a main-looper post, which the next test would lose.
        shadowOf(Looper.getMainLooper()).idle();
        // The server is shut down after idling, so it stops only after the main looper has run its
        // pending posts.
        server.shutdown();
    }

    private FeedbackActivity submit(String text) {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // The fields are filled directly before the click, so the submit handler reads them as
        // typed text.
        activity.msg.setText(text);
        activity.msgQq.setText("qq 12345");
        activity.findViewById(R.id.submit).performClick();
        return activity;
    }

    /** Runs the main looper until the answer has closed the screen or shown a message. */
    private static void awaitAnswer(FeedbackActivity activity) throws InterruptedException {
        // Up to 500 passes of 10 ms, about 5 s. Each pass gives the network thread time to finish,
        // then runs whatever it posted to the main looper.
        for (int i = 0; i < 500 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptyTextSendsNothingAndBackCloses() throws Exception {
        FeedbackActivity activity = submit("   ");
        // The counter shows 3 for three spaces, so it counts raw length, while the empty check
        // ignores blank text.
        assertEquals("3/200字", activity.msgNum.getText().toString());
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        // Waiting 300 ms with nothing queued shows that blank text is never sent.
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS));
        // Idling before the back click lets the re-enable post run, so the click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.back_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textReachesTheServerWithItsContactAndCloses() throws Exception {
        FeedbackActivity activity = submit("The sound stops");
        // Waits up to 10 s for the post, because it is sent off the main thread.
        RecordedRequest request = sent.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        // The body is passed as the failure message, so a failed check shows what was sent.
        assertTrue(body, body.contains("The sound stops") && body.contains("qq 12345"));
        awaitAnswer(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusalShowsTheServerMessageAndStays() throws Exception {
        // A non-zero code must show the server's message as a toast and keep the screen open.
        answer = "{\"code\":1001,\"message\":\"too often\"}";
        FeedbackActivity activity = submit("Again");
        awaitAnswer(activity);
        assertEquals("too often", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
