/*
 * Looks up three views of a PopMaskDetailActivity by id, casts them and stores them in its fields.
 * unbind clears them, and may run only once. No listener is set on any view here.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class PopMaskDetailActivity_ViewBinding implements Unbinder {
  private PopMaskDetailActivity target;

  @UiThread
  public PopMaskDetailActivity_ViewBinding(PopMaskDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopMaskDetailActivity_ViewBinding(PopMaskDetailActivity target, View source) {
    this.target = target;

    target.maskAdCancel = Utils.findRequiredViewAsType(source, R.id.mask_ad_cancel, "field 'maskAdCancel'", ImageView.class);
    target.maskAdRl = Utils.findRequiredViewAsType(source, R.id.mask_ad_rl, "field 'maskAdRl'", RelativeLayout.class);
    target.maskAd = Utils.findRequiredViewAsType(source, R.id.mask_ad, "field 'maskAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopMaskDetailActivity target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maskAdCancel = null;
    target.maskAdRl = null;
    target.maskAd = null;
  }
}
