package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.cache.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command runs this (it is no test: the test run skips it). Robolectric plays
 * the host: it starts MyApplication from the manifest; this waits for the start-up config fetch,
 * opens the activity named by -Dscreen (relative to org.cocos2dx.javascript) and prints the
 * visible views of its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("started " + RuntimeEnvironment.getApplication().getClass().getName());
        for (int i = 0; i < 100 && ACache.getAsString(ACacheConstants.RECOMMEND_MODEL) == null; i++) {
            Thread.sleep(100);
        }
        for (String key : new String[]{ACacheConstants.AD_PRE_CONFIG_MODEL, ACacheConstants.AD_CONFIG_MODEL, ACacheConstants.RECOMMEND_MODEL}) {
            System.out.println("config " + key + ": " + ACache.getAsString(key));
        }
        String screen = System.getProperty("screen", "ui.BackDialogActivity");
        Class<? extends Activity> type = Class.forName("org.cocos2dx.javascript." + screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen " + screen + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // a view whose id is not a resource
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
