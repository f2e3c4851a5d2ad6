/*
 * Tests the dialog under Robolectric, with a fresh instance shown on a new activity before each
 * test and a callback that only counts agreements. The tests check the heading and the description
 * text with its two clickable links. They check that neither back nor an outside touch closes the
 * dialog, and that agree runs the callback and dismisses while unagree only dismisses. They also
 * check that each link starts MyWebViewActivity with a url extra, taken from the cached config
 * when set and otherwise the default.
 */
package org.cocos2dx.javascript.widght;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.common.theone.base.TheoneSDKApplication;
import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.cache.ACache;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.ui.MyWebViewActivity;
import org.cocos2dx.javascript.utils.MyConfigs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneBackDialogTest {
    private PhoneBackDialog dialog;
    /**
     * Counts callback runs; JUnit makes a new test instance per test method, so it starts at zero
     * in each test.
     */
    private int agreed;

    @Before
    public void setUp() {
        dialog = new PhoneBackDialog(Robolectric.setupActivity(Activity.class), () -> agreed++);
        dialog.show();
    }

    private TextView view(int id) {
        return dialog.findViewById(id);
    }

    private ClickableSpan[] links() {
        TextView desc = view(R.id.tv_desc);
        // Casting to Spanned makes the test throw ClassCastException if tv_desc holds plain text
        // rather than styled text.
        return ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class);
    }

    @Test
    public void showsTextWithTwoLinksAndStaysOnBackOrOutsideTouch() {
        assertTrue(view(R.id.content).getText().toString().startsWith("服务协议及隐私政策\n"));
        assertEquals("请充分阅读并理解《用户协议》 和 《隐私协议》", view(R.id.tv_desc).getText().toString());
        assertEquals(2, links().length);
        dialog.onBackPressed();
        // Dialog cancels on an outside touch only when cancel-on-touch-outside is on, so still
        // showing afterwards means it is off.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeCallsOnAgreeAndUnagreeOnlyDismisses() {
        view(R.id.tv_unagree).performClick();
        assertEquals(0, agreed);
        assertFalse(dialog.isShowing());
        // Unagree dismissed the dialog, so it is shown again before agree is clicked.
        dialog.show();
        view(R.id.tv_agree).performClick();
        assertEquals(1, agreed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linksOpenThePageAtTheConfigUrlOrTheDefault() {
        TheoneSDKApplication.preInitSdk(RuntimeEnvironment.getApplication());
        ACache.put(ACacheConstants.AD_PRE_CONFIG_MODEL, "{\"configs\":{\"index_private_url\":\"https://p\"}}");
        links()[1].onClick(view(R.id.tv_desc));
        assertEquals("https://p", startedUrl());
        links()[0].onClick(view(R.id.tv_desc));
        assertEquals(MyConfigs.USER_AGREEMENT_URL, startedUrl());
    }

    private String startedUrl() {
        // getNextStartedActivity takes the oldest unread started intent from the queue, so two
        // calls read the two link clicks in order; with none it gives null and getComponent
        // throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }
}
