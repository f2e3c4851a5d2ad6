/*
 * Binds twelve views of a PopThreeGoldActivity to its fields by id and clears them on unbind. It
 * uses the same ids as the finish-gold binding, minus im_topbg, toast_translate and
 * toast_translate_num. Each view is found under a root and cast to its field's type in one step,
 * and unbind nulls the target reference before the fields so a repeat call throws.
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

public class PopThreeGoldActivity_ViewBinding implements Unbinder {
  private PopThreeGoldActivity target;

  @UiThread
  public PopThreeGoldActivity_ViewBinding(PopThreeGoldActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopThreeGoldActivity_ViewBinding(PopThreeGoldActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field, and the binding stops there.
    target.redPackShow = Utils.findRequiredViewAsType(source, R.id.red_pack_show, "field 'redPackShow'", LottieAnimationView.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
    target.goldNum = Utils.findRequiredViewAsType(source, R.id.gold_num, "field 'goldNum'", TextView.class);
    target.bgRl = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'bgRl'", RelativeLayout.class);
    target.threeGetBtn = Utils.findRequiredViewAsType(source, R.id.three_get_btn, "field 'threeGetBtn'", ImageView.class);
    target.adInfoRl = Utils.findRequiredViewAsType(source, R.id.ad_info_rl, "field 'adInfoRl'", RelativeLayout.class);
    target.threeGetBtnRl = Utils.findRequiredViewAsType(source, R.id.three_get_btn_rl, "field 'threeGetBtnRl'", RelativeLayout.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", ImageView.class);
    target.threeCancel = Utils.findRequiredViewAsType(source, R.id.three_cancel, "field 'threeCancel'", ImageView.class);
    target.threeCanceltxt = Utils.findRequiredViewAsType(source, R.id.tv_cancel_txt, "field 'threeCanceltxt'", TextView.class);
    // The layout must declare this view as a MarqueeAdView or a subclass, or the type check
    // throws.
    target.marqueeAdView = Utils.findRequiredViewAsType(source, R.id.marqueeadview, "field 'marqueeAdView'", MarqueeAdView.class);
    target.adBtn = Utils.findRequiredViewAsType(source, R.id.ad_btn, "field 'adBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopThreeGoldActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, these fields read as null in the activity after teardown.
    target.redPackShow = null;
    target.moneyNum = null;
    target.goldNum = null;
    target.bgRl = null;
    target.threeGetBtn = null;
    target.adInfoRl = null;
    target.threeGetBtnRl = null;
    target.threeTitle = null;
    target.threeCancel = null;
    target.threeCanceltxt = null;
    target.marqueeAdView = null;
    target.adBtn = null;
  }
}
