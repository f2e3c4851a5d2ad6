package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.theone.constants.ACacheConstants;
import com.common.theone.utils.cache.ACache;

import org.cocos2dx.javascript.widght.PhoneBackDialog;
import org.cocos2dx.javascript.widght.PopSlider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command runs this (it is no test: the test run skips it). Robolectric plays
 * the host: it starts MyApplication from the manifest; this waits for the start-up config fetch,
 * opens the screen named by -Dscreen (an activity relative to org.cocos2dx.javascript, or the
 * widgets PhoneBackDialog and PopSlider over a plain activity) and prints its visible views.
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
        View root;
        if (screen.equals("widght.PhoneBackDialog")) {
            PhoneBackDialog dialog = new PhoneBackDialog(host(), () -> System.out.println("onAgree"));
            dialog.show();
            root = dialog.getWindow().getDecorView();
        } else if (screen.equals("widght.PopSlider")) {
            PopSlider.showTip(host(), 0, () -> System.out.println("slider passed"));
            root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        } else {
            Class<? extends Activity> type = Class.forName("org.cocos2dx.javascript." + screen).asSubclass(Activity.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // -Dextras=name=value&name=value: string extras of the screen's intent
            for (String extra : System.getProperty("extras", "").split("&")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            root = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen " + screen + ":");
        print(root, "  ");
    }

    private static Activity host() {
        return Robolectric.setupActivity(AppCompatActivity.class);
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
        // bounds in the parent, with translation: x,y width x height
        line += " [" + (int) view.getX() + "," + (int) view.getY() + " " + view.getWidth() + "x" + view.getHeight() + "]";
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
