/*
 * Drives BackDialogActivity through clicks and key events. The finish button must close it with
 * result -1 (RESULT_OK), the go button must close it with 0 (RESULT_CANCELED), and a back key
 * press must leave it open.
 */
package org.cocos2dx.javascript.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.cocos2dx.javascript.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackDialogActivityTest {

    /** ButterKnife re-enables clicks through a main-looper post, which the next test would lose. */
    @After
    public void letClicksThrough() {
        // Idling runs the pending re-enable post before the activity is left behind.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void finishGivesOkAndGoGivesCanceled() {
        BackDialogActivity finished = Robolectric.setupActivity(BackDialogActivity.class);
        finished.findViewById(R.id.back_dialog_finish).performClick();
        assertTrue(finished.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(finished).getResultCode());

        BackDialogActivity stayed = Robolectric.setupActivity(BackDialogActivity.class);
        stayed.findViewById(R.id.back_dialog_go).performClick();
        assertTrue(stayed.isFinishing());
        // 0 is Activity.RESULT_CANCELED.
        assertEquals(0, shadowOf(stayed).getResultCode());
    }

    @Test
    public void backKeyLeavesItOpen() {
        BackDialogActivity activity = Robolectric.setupActivity(BackDialogActivity.class);
        // A full down-and-up pair is sent because Android treats the key-up as the back press. The
        // screen must still not finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
