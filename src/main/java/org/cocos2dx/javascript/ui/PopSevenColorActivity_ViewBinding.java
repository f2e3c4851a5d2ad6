/*
 * Binds ten views of a PopSevenColorActivity to its fields by id and clears them on unbind. Each
 * lookup both finds and casts the view, and throws IllegalStateException with the quoted field
 * name when the id is missing or the type differs, so the layout must hold all ten ids. unbind may
 * run once. A second call throws.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import org.cocos2dx.javascript.R;

public class PopSevenColorActivity_ViewBinding implements Unbinder {
  private PopSevenColorActivity target;

  @UiThread
  public PopSevenColorActivity_ViewBinding(PopSevenColorActivity target) {
    // The decor view makes the whole window the search root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopSevenColorActivity_ViewBinding(PopSevenColorActivity target, View source) {
    this.target = target;

    target.redPackShow = Utils.findRequiredViewAsType(source, R.id.red_pack_show, "field 'redPackShow'", LottieAnimationView.class);
    target.moneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'moneyNum'", TextView.class);
    target.goldNum = Utils.findRequiredViewAsType(source, R.id.gold_num, "field 'goldNum'", TextView.class);
    target.bgRl = Utils.findRequiredViewAsType(source, R.id.bg_rl, "field 'bgRl'", RelativeLayout.class);
    // The field threeGetBtn takes the view with id seven_get_btn, while its container
    // threeGetBtnRl uses three_get_btn_rl. Activity code that touches threeGetBtn therefore acts
    // on the seven_get_btn view.
    target.threeGetBtn = Utils.findRequiredViewAsType(source, R.id.seven_get_btn, "field 'threeGetBtn'", ImageView.class);
    target.adInfoRl = Utils.findRequiredViewAsType(source, R.id.ad_info_rl, "field 'adInfoRl'", RelativeLayout.class);
    target.threeGetBtnRl = Utils.findRequiredViewAsType(source, R.id.three_get_btn_rl, "field 'threeGetBtnRl'", RelativeLayout.class);
    target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", ImageView.class);
    target.threeCancel = Utils.findRequiredViewAsType(source, R.id.three_cancel, "field 'threeCancel'", ImageView.class);
    target.toastTranslate = Utils.findRequiredViewAsType(source, R.id.toast_translate, "field 'toastTranslate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopSevenColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.redPackShow = null;
    target.moneyNum = null;
    target.goldNum = null;
    target.bgRl = null;
    target.threeGetBtn = null;
    target.adInfoRl = null;
    target.threeGetBtnRl = null;
    target.threeTitle = null;
    target.threeCancel = null;
    target.toastTranslate = null;
  }
}
