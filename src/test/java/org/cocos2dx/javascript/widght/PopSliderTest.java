/*
 * Tests PopSlider.showTip under Robolectric by driving the captcha inside the popup it opens. The
 * helpers reach views by child index in the order the Captcha stub builds them: the puzzle frame
 * of image, gap and piece, then the seek bar, tip and back control. slide() calls the seek bar
 * listener directly and lets the paused main looper's clock run between press and release, so the
 * timing the captcha measures equals the requested milliseconds. The tests cover the chosen image,
 * a pass that closes and calls back, a miss that resets after a second, and the back control.
 */
package org.cocos2dx.javascript.widght;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.cocos2dx.javascript.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopSliderTest {
    private static final String FAILED = "验证失败，请将碎片对准缺口";
    private Activity activity;
    private PopupWindow popup;
    private ViewGroup captcha;
    /**
     * Counts runs of the callback given to showTip; a pass should add one and a miss or back none.
     */
    private int calls;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        show();
    }

    private void show() {
        PopSlider.showTip(activity, 0, () -> calls++);
        // Takes the most recently shown popup, so calling show() again mid-test picks up the new
        // popup and its new captcha.
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        captcha = popup.getContentView().findViewById(R.id.captCha);
    }

    // The captcha's children: the puzzle (image, gap, piece), the seek bar, the tip, the back control.
    private View puzzle(int i) {
        return ((ViewGroup) captcha.getChildAt(0)).getChildAt(i);
    }

    private int gapX() {
        // The gap's x offset equals the gapX that Captcha.reset chose, so sliding to it lines the
        // piece up with the gap.
        return (int) puzzle(1).getTranslationX();
    }

    private String tip() {
        return ((TextView) captcha.getChildAt(2)).getText().toString();
    }

    /** Drags the slider to x in ms milliseconds, lets go and returns the tip. */
    private String slide(int x, long ms) {
        SeekBar bar = (SeekBar) captcha.getChildAt(1);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // setProgress fires onProgressChanged, which moves the piece to x; the seek bar clamps x
        // to its max.
        bar.setProgress(x);
        // In paused looper mode idleFor advances SystemClock.uptimeMillis, which the captcha reads
        // on press and release, so e.g. 1234 ms gives an onAccess time of 1234; it also runs any
        // posted task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        drag.onStopTrackingTouch(bar);
        return tip();
    }

    @Test
    public void showTipShowsOneOfTheElevenImages() {
        assertTrue(popup.isShowing());
        Bitmap shown = ((BitmapDrawable) ((ImageView) puzzle(0)).getDrawable()).getBitmap();
        Resources res = activity.getResources();
        int matches = 0;
        for (int i = 1; i <= 11; i++) {
            int id = res.getIdentifier(String.format("solider%02d", i), "drawable", activity.getPackageName());
            // sameAs compares pixels, so exactly one match means the shown image equals one of
            // solider01 to solider11 and no two of them are equal.
            matches += shown.sameAs(BitmapFactory.decodeResource(res, id)) ? 1 : 0;
        }
        assertEquals(1, matches);
    }

    @Test
    public void slideOntoTheGapClosesCallsBackAndShowsTheTime() {
        assertEquals("只用了1.2秒，简直比闪电还快！", slide(gapX(), 1234));
        assertEquals(gapX(), puzzle(2).getTranslationX(), 0);
        // the piece is drawn over the gap, at the same place and size
        assertEquals(puzzle(1).getX(), puzzle(2).getX(), 0);
        assertEquals(puzzle(1).getY(), puzzle(2).getY(), 0);
        assertEquals(puzzle(1).getWidth(), puzzle(2).getWidth());
        assertFalse(popup.isShowing());
        assertEquals(1, calls);
        show();
        // A second show picks a new gap. Captcha passes when the offset times 50 is at most the
        // image width, so 2 px off passes for any image at least 100 px wide.
        assertEquals("只用了0.1秒，简直比闪电还快！", slide(gapX() + 2, 50));
    }

    @Test
    public void wrongSlideShowsTheFailureAndResetsASecondLater() {
        // 20 px off fails for images under 1000 px wide (20 × 50 = 1000). As the first failure it
        // is under MAX_FAILURES, so the tip comes from onFailed.
        assertEquals(FAILED, slide(gapX() - 20, 500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(FAILED, tip());
        // The reset falls 1000 ms after release: at 900 ms the failure text is still shown, and
        // 100 ms more clears the tip and returns the piece to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("", tip());
        assertEquals(0, puzzle(2).getTranslationX(), 0);
        assertTrue(popup.isShowing());
        assertEquals(0, calls);
    }

    @Test
    public void backClosesWithoutCallingTheCaller() {
        // Child 3 is the back control; its click calls the back listener, which closes the popup
        // without the showTip callback.
        captcha.getChildAt(3).performClick();
        assertFalse(popup.isShowing());
        assertEquals(0, calls);
    }
}
