/*
 * Binds fifteen views of a PopFinishGoldActivity to its fields by resource id and clears them
 * again later. A constructor looks up each id under a root view, casts the view to the field's
 * type and stores it on the target. unbind drops the target and nulls the same fields.
 * Construction must come after the layout holding every id is in place, and unbind may run only
 * once per binding.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.widght.MarqueeAdView;

public class PopFinishGoldActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private PopFinishGoldActivity target;

  @UiThread
  public PopFinishGoldActivity_ViewBinding(PopFinishGoldActivity target) {
    // Searches the whole window through its decor view, so setContentView must already have been
    // called or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopFinishGoldActivity_ViewBinding(PopFinishGoldActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent under
    // source or the view is not of the given class, so one missing view aborts the whole binding.
    target.redPackShow = Utils.findRequiredViewAsType(source, R.id.red_pack_show, "field 'redPackShow'", LottieAnimationView.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
    target.threeCanceltxt = Utils.findRequiredViewAsType(source, R.id.tv_cancel_txt, "field 'threeCanceltxt'", TextView.class);
    target.goldNum = Utils.findRequiredViewAsType(source, R.id.gold_num, "field 'goldNum'", TextView.class);
    target.bgRl = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'bgRl'", RelativeLayout.class);
    target.threeGetBtn = Utils.findRequiredViewAsType(source, R.id.three_get_btn, "field 'threeGetBtn'", ImageView.class);
    target.adInfoRl = Utils.findRequiredViewAsType(source, R.id.ad_info_rl, "field 'adInfoRl'", RelativeLayout.class);
    target.threeGetBtnRl = Utils.findRequiredViewAsType(source, R.id.three_get_btn_rl, "field 'threeGetBtnRl'", RelativeLayout.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", ImageView.class);
    target.threeCancel = Utils.findRequiredViewAsType(source, R.id.three_cancel, "field 'threeCancel'", ImageView.class);
    target.im_topBg = Utils.findRequiredViewAsType(source, R.id.im_topbg, "field 'im_topBg'", ImageView.class);
    target.toastTranslate = Utils.findRequiredViewAsType(source, R.id.toast_translate, "field 'toastTranslate'", TextView.class);
    target.toast_translate_num = Utils.findRequiredViewAsType(source, R.id.toast_translate_num, "field 'toast_translate_num'", TextView.class);
    target.marqueeAdView = Utils.findRequiredViewAsType(source, R.id.marqueeadview, "field 'marqueeAdView'", MarqueeAdView.class);
    target.adBtn = Utils.findRequiredViewAsType(source, R.id.ad_btn, "field 'adBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopFinishGoldActivity target = this.target;
    // A second unbind finds target null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any later use of them in the activity sees null.
    target.redPackShow = null;
    target.moneyNum = null;
    target.threeCanceltxt = null;
    target.goldNum = null;
    target.bgRl = null;
    target.threeGetBtn = null;
    target.adInfoRl = null;
    target.threeGetBtnRl = null;
    target.threeTitle = null;
    target.threeCancel = null;
    target.im_topBg = null;
    target.toastTranslate = null;
    target.toast_translate_num = null;
    target.marqueeAdView = null;
    target.adBtn = null;
  }
}
