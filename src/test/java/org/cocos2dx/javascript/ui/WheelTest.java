/*
 * Tests GetPhoneActivity's web page, its HtmlDialogActivity prize dialog, and the reward pop-ups
 * that CSJNativeInfoUtils starts. The page registers five JavaScript interfaces on its WebView.
 * The tests call these interfaces directly, as the page's script would, then read the intents the
 * page started and the last URL it loaded. That URL carries the javascript: calls sent back to the
 * page. Each page built by page() goes into pages, so tearDown destroys it. Sticky EventBus events
 * are removed so that none reaches the next test.
 */
package org.cocos2dx.javascript.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.cache.ACache;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.csjadutil.CSJNativeInfoUtils;
import org.cocos2dx.javascript.entity.BigWheelBean;
import org.cocos2dx.javascript.entity.CsjNativeBean;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The wheel page, its prize dialog and the reward pop-ups CSJNativeInfoUtils opens. */
@RunWith(RobolectricTestRunner.class)
public class WheelTest {
    /**
     * %d takes the rewardType. showVideo and closeDialog are the callback names that the dialog
     * endings later send back as javascript: calls.
     */
    private static final String PRIZE = "{\"showVideoCallBack\":\"showVideo\",\"closeDialogCallBack\":\"closeDialog\","
            + "\"rewardType\":%d,\"prizeName\":\"Phone\",\"rewardName\":\"Lucky\"}";
    /**
     * The controllers are kept because destroying a page needs its controller, not the activity.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    /** Pages leave EventBus; ButterKnife re-enables clicks through a main-looper post. */
    @After
    public void tearDown() {
        pages.forEach(ActivityController::destroy);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private GetPhoneActivity page() {
        ActivityController<GetPhoneActivity> page = Robolectric.buildActivity(GetPhoneActivity.class).setup();
        pages.add(page);
        return page.get();
    }

    private static Object js(GetPhoneActivity page, String name) {
        return shadowOf(page.webView).getJavascriptInterface(name);
    }

    private static String lastUrl(GetPhoneActivity page) {
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    @Test
    public void pageLoadsItsUrlAnswersThePageAndCloses() {
        // The token is cached before the page is built, so the check on goldNum's result shows
        // that the token is kept out of it.
        ACache.put(ConfigUtils.USER_TOKEN, "tok");
        GetPhoneActivity page = page();
        // This first page must load the default address. Once a wheel_url is cached further down,
        // a new page loads that address instead.
        assertTrue(lastUrl(page).startsWith("https://h5.wheel.example/statics/"));
        for (String name : new String[]{"RedPacket", "PrizeInterface", "IntegrationCenterInterface", "LoginInterface", "GoldNumInterface"}) {
            assertNotNull(js(page, name));
        }
        String param = ((GetPhoneActivity.GoldNumInterface) js(page, "GoldNumInterface")).goldNum();
        assertFalse(param, param.contains("token="));
        GetPhoneActivity.RedPacket red = (GetPhoneActivity.RedPacket) js(page, "RedPacket");
        // getComArgs must return a string of the same length as goldNum's result.
        assertEquals(param.length(), red.getComArgs().length());
        assertEquals("1", ((GetPhoneActivity.LoginInterface) js(page, "LoginInterface")).login());

        // A plain name becomes javascript:name(). The call carrying parentheses is refused, so the
        // last URL stays the same.
        red.playAgain("game.again");
        assertEquals("javascript:game.again()", lastUrl(page));
        red.playAgain("alert(1)");
        assertEquals("javascript:game.again()", lastUrl(page));

        // bonus with rewardType 1 must start HtmlDialogActivity, with the parsed BigWheelBean
        // under the extra "param".
        red.bonus(String.format(PRIZE, 1));
        Intent dialog = shadowOf(page).getNextStartedActivity();
        assertEquals(HtmlDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("Phone", ((BigWheelBean) dialog.getSerializableExtra("param")).getPrizeName());
        GetPhoneActivity.PrizeInterface prize = (GetPhoneActivity.PrizeInterface) js(page, "PrizeInterface");
        prize.getPrize(String.format(PRIZE, 0));
        assertEquals(0, ((BigWheelBean) shadowOf(page).getNextStartedActivity().getSerializableExtra("param")).getRewardType());
        // An empty string must start nothing.
        prize.getPrize("");
        assertNull(shadowOf(page).getNextStartedActivity());
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());

        ACache.put(ACacheConstants.RECOMMEND_MODEL, "{\"recommends\":{\"wheel_url\":{\"url\":\"https://w.example/\"}}}");
        GetPhoneActivity other = page();
        assertEquals("https://w.example/", lastUrl(other));
        // A back key-down alone must finish this page.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    /** Opens the prize dialog from the page and ends it through the given view. */
    private static HtmlDialogActivity endDialog(GetPhoneActivity page, int rewardType, int view) {
        ((GetPhoneActivity.PrizeInterface) js(page, "PrizeInterface")).getPrize(String.format(PRIZE, rewardType));
        // The dialog is built from the exact intent the page started, so it gets the same param.
        HtmlDialogActivity dialog = Robolectric.buildActivity(HtmlDialogActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("Phone", dialog.tvContent.getText().toString());
        dialog.findViewById(view).performClick();
        assertTrue(dialog.isFinishing());
        // Idling runs what the ending posted to the main looper before the page's URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void dialogEndingsTellThePage() {
        // The second, untouched page shows that the endings do not leave a javascript: call on
        // another page. Its URL must still be a web address at the end.
        GetPhoneActivity idle = page();
        GetPhoneActivity page = page();
        // Closing through the title sends the closeDialog callback named in PRIZE.
        endDialog(page, 1, R.id.iv_title);
        assertEquals("javascript:closeDialog()", lastUrl(page));
        // With rewardType 0, the watch-video button sends videoComplete, not the named callback.
        endDialog(page, 0, R.id.watch_video_ll);
        assertEquals("javascript:videoComplete()", lastUrl(page));
        // With rewardType 1, the same button sends showVideo and leaves the gift toast hidden.
        endDialog(page, 1, R.id.watch_video_ll);
        assertEquals("javascript:showVideo()", lastUrl(page));
        assertEquals(View.GONE, page.toastGiftLl.getVisibility());

        // The upper background image also sends showVideo, but it shows the gift toast with the
        // prize name and reward name.
        endDialog(page, 1, R.id.iv_bg_image_up);
        assertEquals("javascript:showVideo()", lastUrl(page));
        assertEquals(View.VISIBLE, page.toastGiftLl.getVisibility());
        assertEquals("Phone", page.toastGift.getText().toString());
        assertEquals("Lucky", page.toastGiftName.getText().toString());
        // Moving the looper clock ahead 2 s must hide the gift toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, page.toastGiftLl.getVisibility());
        assertTrue(lastUrl(idle).startsWith("https://"));
        // EventBus must log nothing during all of this.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }

    private static <T> T opened(AppCompatActivity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // asSubclass satisfies buildActivity's bound, and cast gives the caller the requested type
        // back.
        return type.cast(Robolectric.buildActivity(type.asSubclass(AppCompatActivity.class), intent).setup().get());
    }

    @Test
    public void rewardPopUpsOpenWithOrWithoutTheirAd() {
        AppCompatActivity game = Robolectric.setupActivity(AppCompatActivity.class);
        // Clearing the recorded events makes the counts below start at zero.
        MobclickAgent.events.clear();
        // The cached ad config has ad_playing_ksinfo with type 0 and display true. With these
        // arguments, the pop-up must show its ad block, its marquee and toastTranslate, and leave
        // no sticky CsjNativeBean behind.
        ACache.put(ACacheConstants.AD_CONFIG_MODEL, "{\"configs\":{\"ad_playing_ksinfo\":{\"type\":0,\"display\":true}}}");
        CSJNativeInfoUtils.popFinishAd("t", game, "4", "1.5", "30", "1", "1");
        PopFinishGoldActivity ad = opened(game, PopFinishGoldActivity.class);
        assertEquals(View.VISIBLE, ad.adInfoRl.getVisibility());
        assertEquals(View.VISIBLE, ad.marqueeAdView.getVisibility());
        assertEquals(View.VISIBLE, ad.toastTranslate.getVisibility());
        assertNull(EventBus.getDefault().getStickyEvent(CsjNativeBean.class));

        // peekNextStartedActivity leaves the intent queued, so opened() can still take it. This
        // call must carry noAd true and send the two events in order.
        CSJNativeInfoUtils.popFinishAd("t", game, "100", "1.5", "30", "0", "1");
        assertTrue(shadowOf(game).peekNextStartedActivity().getBooleanExtra("noAd", false));
        assertEquals(View.GONE, opened(game, PopFinishGoldActivity.class).adInfoRl.getVisibility());
        assertEquals(2, MobclickAgent.events.size());
        assertEquals("request_qpinfo", MobclickAgent.events.get(0));
        assertEquals("request_havetx", MobclickAgent.events.get(1));

        // This call also carries noAd but adds no event, so the count stays at two.
        CSJNativeInfoUtils.popFinishAd("t", game, "7", "1.5", "30", "0", "1");
        assertTrue(shadowOf(game).getNextStartedActivity().getBooleanExtra("noAd", false));
        assertEquals(2, MobclickAgent.events.size());

        // threeAd must open PopThreeGoldActivity, showing the money and gold values after their
        // labels.
        CSJNativeInfoUtils.threeAd("t", game, "3", "2.5", "60", "0");
        PopThreeGoldActivity three = opened(game, PopThreeGoldActivity.class);
        assertEquals("现金：2.5", three.moneyNum.getText().toString());
        assertEquals("金币：60", three.goldNum.getText().toString());
    }
}
