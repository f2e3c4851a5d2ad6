/*
 * Connects HtmlDialogActivity's nineteen view fields to views in its layout and wires three of
 * them to its OnClick method. The constructor finds each id under the source view and writes it
 * into the matching field. For the title image, the upper background image and the watch-video
 * row, it also keeps the view in this binding and sets a debouncing listener that passes the
 * clicked view to target.OnClick. unbind sets every field to null, removes those three listeners
 * and may run only once.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.widght.MarqueeAdView;

public class HtmlDialogActivity_ViewBinding implements Unbinder {
  private HtmlDialogActivity target;

  /**
   * The three click-view fields exist only so unbind can remove the listeners set here; setting
   * the activity fields to null does not clear them.
   */
  private View ivTitleClickView;

  private View ivBgImageUpClickView;

  private View watchVideoLlClickView;

  @UiThread
  public HtmlDialogActivity_ViewBinding(HtmlDialogActivity target) {
    // Searching from the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlDialogActivity_ViewBinding(final HtmlDialogActivity target, View source) {
    this.target = target;

    View view;
    // Found first as a plain View so it can both be cast into the typed field and keep its
    // listener; castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title, "field 'ivTitle' and method 'OnClick'");
    target.ivTitle = Utils.castView(view, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    ivTitleClickView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches OnClick once, with the clicked view passed through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivFlashBig = Utils.findRequiredViewAsType(source, R.id.iv_flash_big, "field 'ivFlashBig'", ImageView.class);
    target.ivBgChip = Utils.findRequiredViewAsType(source, R.id.iv_bg_chip, "field 'ivBgChip'", ImageView.class);
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.rlItemInfo = Utils.findRequiredViewAsType(source, R.id.rl_item_info, "field 'rlItemInfo'", RelativeLayout.class);
    target.tvChip = Utils.findRequiredViewAsType(source, R.id.tv_chip, "field 'tvChip'", TextView.class);
    target.adFramlayout = Utils.findRequiredViewAsType(source, R.id.ad_framlayout, "field 'adFramlayout'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_bg_image_up, "field 'ivBgImageUp' and method 'OnClick'");
    target.ivBgImageUp = Utils.castView(view, R.id.iv_bg_image_up, "field 'ivBgImageUp'", ImageView.class);
    ivBgImageUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivBgImageDown = Utils.findRequiredViewAsType(source, R.id.iv_bg_image_down, "field 'ivBgImageDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.watch_video_ll, "field 'watchVideoLl' and method 'OnClick'");
    target.watchVideoLl = Utils.castView(view, R.id.watch_video_ll, "field 'watchVideoLl'", LinearLayout.class);
    watchVideoLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.sureTx = Utils.findRequiredViewAsType(source, R.id.sure_tx, "field 'sureTx'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.adInfoRl = Utils.findRequiredViewAsType(source, R.id.ad_info_rl, "field 'adInfoRl'", FrameLayout.class);
    target.sureTxRl = Utils.findRequiredViewAsType(source, R.id.sure_tx_rl, "field 'sureTxRl'", LinearLayout.class);
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
    // The view with this id must be a MarqueeAdView, or binding fails here.
    target.marqueeAdView = Utils.findRequiredViewAsType(source, R.id.marqueeAdView, "field 'marqueeAdView'", MarqueeAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HtmlDialogActivity target = this.target;
    // A second call throws, since this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.tvContent = null;
    target.ivFlashBig = null;
    target.ivBgChip = null;
    target.ivFlash = null;
    target.rlItemInfo = null;
    target.tvChip = null;
    target.adFramlayout = null;
    target.tvCancel = null;
    target.ivBgImageUp = null;
    target.ivBgImageDown = null;
    target.watchVideoLl = null;
    target.sureTx = null;
    target.rl = null;
    target.adInfoRl = null;
    target.sureTxRl = null;
    target.leftView = null;
    target.rightView = null;
    target.marqueeAdView = null;

    // Listeners are removed through the views kept in this binding, so the layout no longer calls
    // back into the activity; those references are then dropped too.
    ivTitleClickView.setOnClickListener(null);
    ivTitleClickView = null;
    ivBgImageUpClickView.setOnClickListener(null);
    ivBgImageUpClickView = null;
    watchVideoLlClickView.setOnClickListener(null);
    watchVideoLlClickView = null;
  }
}
