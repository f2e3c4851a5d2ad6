/*
 * Shows a full-screen slider captcha popup over an activity, using one of eleven bundled images
 * picked at random. A successful slide closes the popup, then calls the caller's CallBackListener
 * and returns a message with the time taken. A failed slide returns an error message and resets
 * the puzzle a second later. The captcha's back action closes the popup without calling the
 * listener.
 */
package org.cocos2dx.javascript.widght;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.luozm.captcha.Captcha;

import java.util.Random;

import org.cocos2dx.javascript.R;

public class PopSlider {
    public static void showTip(Activity activity, int randIndex, CallBackListener callBackListener) {
        final int[] solider = {R.drawable.solider01, R.drawable.solider02, R.drawable.solider03, R.drawable.solider04, R.drawable.solider05,
                R.drawable.solider06, R.drawable.solider07, R.drawable.solider08, R.drawable.solider09, R.drawable.solider10, R.drawable.solider11};

        View mPopView = LayoutInflater.from(activity).inflate(R.layout.pop_slider, null);
        Captcha view = mPopView.findViewById(R.id.captCha);
        // The true argument makes the popup focusable, so it receives input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(mPopView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        //设置外部点击是否可点击
        popupWindow.setAnimationStyle(R.style.BottomPopupAnimation);
        //设置动画
        popupWindow.setClippingEnabled(false);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.setClippingEnabled(false);

        // The popup is anchored centered on the activity's decor view, so the activity's window
        // must already exist.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        Random random = new Random();
        // nextInt(11) returns 0 to 10, so any of the eleven drawables can be picked.
        int index = random.nextInt(solider.length);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), solider[index]);
        view.setBitmap(bitmap);
        view.setSeekBarStyle(R.drawable.po_seekbar, R.drawable.slider);
        view.setCaptchaListener(new Captcha.CaptchaListener() {

            @Override
            public String onAccess(long time) {
                // The popup is closed before the caller's callback runs.
                popupWindow.dismiss();
                callBackListener.onCallback();
                // 耗时按十分之一秒取整后换算成秒
                double seconds = time * 10 / 1000 / 10.0;
                // Treating time as milliseconds, 1234 gives 12340 / 1000 = 12 by long division,
                // then 1.2 s; 80 gives 0.0, which is raised to 0.1.
                double resultSec = seconds < 0.1 ? 1.0 / 10 : seconds;
                return "只用了" + resultSec + "秒，简直比闪电还快！";
            }

            @Override
            public String onFailed(int count) {
                if (mPopView == null) {
                    return "";
                }
                // The message is returned at once, and view.reset(false) runs one second later on the
                // UI thread through the popup view.
                mPopView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view == null) {
                            return;
                        }
                        view.reset(false);
                    }
                }, 1000);
                return "验证失败，请将碎片对准缺口";
            }

            @Override
            public String onMaxFailed() {
                // Only returns a message; the popup stays open.
                return "今日验证次数过多，请24小时后再试";
            }

            @Override
            public void onSlideStart() {
            }
        });
        // Back only closes the popup, and CallBackListener is not called.
        view.setCaptchaBackListener(new Captcha.CaptchaBackListener() {
            @Override
            public void onBack() {
                popupWindow.dismiss();
            }
        });

    }

    public void dismiss() {
    }

    /**
     * Called from onAccess after a successful slide, once the popup has been dismissed.
     */
    public interface CallBackListener {
        void onCallback();
    }
}
