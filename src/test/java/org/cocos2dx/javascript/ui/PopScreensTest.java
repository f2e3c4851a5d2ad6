/*
 * Checks reward pop-up screens through clicks. PopSevenColorActivity must show the money and gold
 * from its intent, and show toastTranslate only when isDouble is "1". PopMaskDetailActivity must
 * close on cancel. Each ending button of PopGoldDetailActivity must close it with its own result
 * code. Its sound button flips between two images, and a new instance sees the flipped state. Its
 * mask cancel hides the mask without closing the screen. Tests idle the main looper before
 * clicking a view that was already clicked.
 */
package org.cocos2dx.javascript.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.cocos2dx.javascript.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopScreensTest {

    /** ButterKnife re-enables clicks through a main-looper post, which the next test would lose. */
    @After
    public void letClicksThrough() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopSevenColorActivity seven(String isDouble) {
        // Every extra is a string, isDouble included, so the screen compares it as text.
        Intent intent = new Intent().putExtra("money", "1.5").putExtra("gold", "300").putExtra("isDouble", isDouble);
        return Robolectric.buildActivity(PopSevenColorActivity.class, intent).setup().get();
    }

    @Test
    public void sevenColorShowsItsPrizeAndItsButtonsClose() {
        PopSevenColorActivity doubled = seven("1");
        assertTrue(doubled.moneyNum.getText().toString().contains("1.5"));
        assertTrue(doubled.goldNum.getText().toString().contains("300"));
        assertEquals(View.VISIBLE, doubled.toastTranslate.getVisibility());
        doubled.findViewById(R.id.seven_get_btn).performClick();
        assertTrue(doubled.isFinishing());

        // With isDouble "0" the translate toast must be gone, and cancel must still close the
        // screen.
        PopSevenColorActivity single = seven("0");
        assertEquals(View.GONE, single.toastTranslate.getVisibility());
        single.findViewById(R.id.three_cancel).performClick();
        assertTrue(single.isFinishing());
    }

    @Test
    public void maskDetailClosesOnCancel() {
        PopMaskDetailActivity activity = Robolectric.setupActivity(PopMaskDetailActivity.class);
        assertTrue(activity.maskAd.isShown());
        activity.findViewById(R.id.mask_ad_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goldDetailEndingButtonsGiveTheirOwnCodes() {
        // Each pair holds a button's view id and the result code that button must set.
        int[][] buttons = {{R.id.detail_continue, PopGoldDetailActivity.RESULT_CONTINUE},
                {R.id.detail_restart, PopGoldDetailActivity.RESULT_RESTART},
                {R.id.detail_setting, PopGoldDetailActivity.RESULT_SETTING}};
        for (int[] button : buttons) {
            // Each button gets a fresh activity, because clicking it finishes the one before.
            PopGoldDetailActivity activity = Robolectric.setupActivity(PopGoldDetailActivity.class);
            activity.findViewById(button[0]).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(button[1], shadowOf(activity).getResultCode());
        }
    }

    private static int soundImage(PopGoldDetailActivity activity) {
        // The shadow reports the drawable resource the image was made from, so the check reads
        // which resource is shown, not pixels.
        return shadowOf(activity.detailOpenSound.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void goldDetailSoundFlipsAndMaskHidesWhileItStays() {
        PopGoldDetailActivity activity = Robolectric.setupActivity(PopGoldDetailActivity.class);
        assertEquals(R.drawable.detail_sound_on, soundImage(activity));
        activity.findViewById(R.id.detail_open_sound).performClick();
        assertEquals(R.drawable.detail_sound_off, soundImage(activity));
        // A newly set-up instance also starts with the sound-off image, so the choice outlives the
        // activity that made it.
        assertEquals(R.drawable.detail_sound_off, soundImage(Robolectric.setupActivity(PopGoldDetailActivity.class)));
        // Idling lets the re-enable post from the first click run before the button is clicked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.detail_open_sound).performClick();
        assertEquals(R.drawable.detail_sound_on, soundImage(activity));

        assertTrue(activity.maskAdRl.isShown());
        // The same idle is needed before the mask's cancel is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.mask_ad_cancel).performClick();
        assertFalse(activity.maskAdRl.isShown());
        // Unlike PopMaskDetailActivity, closing the mask here must not finish the screen.
        assertFalse(activity.isFinishing());
    }
}
