/*
 * Binds thirteen views of a PopGoldDetailActivity to its fields and routes clicks on five of them
 * to the activity's onViewClicked. Plain fields are looked up and cast in one step. Each clickable
 * view is looked up, cast, kept in a private field of this binding and given a debouncing listener
 * that passes on the clicked view, so onViewClicked must tell the buttons apart by the view it
 * receives. unbind nulls the target's fields, then removes the listeners from the kept views.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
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

public class PopGoldDetailActivity_ViewBinding implements Unbinder {
  private PopGoldDetailActivity target;

  /**
   * Clickable views are kept here, apart from the target, so unbind can still reach them to remove
   * their listeners after the target's fields are cleared.
   */
  private View detailContinueView;
  private View detailRestartView;
  private View detailSettingView;
  private View detailOpenSoundView;
  private View maskAdCancelView;

  @UiThread
  public PopGoldDetailActivity_ViewBinding(PopGoldDetailActivity target) {
    // The decor view is the search root, so the content view must already be set or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopGoldDetailActivity_ViewBinding(final PopGoldDetailActivity target, View source) {
    this.target = target;

    target.detailBack = Utils.findRequiredViewAsType(source, R.id.detail_back, "field 'detailBack'", ImageView.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.detail_View, "field 'detailView'", TextView.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.detail_btn, "field 'detailBtn'", ImageView.class);
    target.adInfoRl = Utils.findRequiredViewAsType(source, R.id.ad_info_rl, "field 'adInfoRl'", RelativeLayout.class);
    View view;
    // The view is fetched untyped first so the same reference can be cast for the field, stored
    // and given a listener. The quoted text names both field and method for the error raised when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.detail_continue, "field 'detailContinue' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not an ImageView.
    target.detailContinue = Utils.castView(view, R.id.detail_continue, "field 'detailContinue'", ImageView.class);
    detailContinueView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread, so a quick double tap on continue normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_restart, "field 'detailRestart' and method 'onViewClicked'");
    target.detailRestart = Utils.castView(view, R.id.detail_restart, "field 'detailRestart'", ImageView.class);
    detailRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_setting, "field 'detailSetting' and method 'onViewClicked'");
    target.detailSetting = Utils.castView(view, R.id.detail_setting, "field 'detailSetting'", ImageView.class);
    detailSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_open_sound, "field 'detailOpenSound' and method 'onViewClicked'");
    target.detailOpenSound = Utils.castView(view, R.id.detail_open_sound, "field 'detailOpenSound'", ImageView.class);
    detailOpenSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maskAd = Utils.findRequiredViewAsType(source, R.id.mask_ad, "field 'maskAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mask_ad_cancel, "field 'maskAdCancel' and method 'onViewClicked'");
    target.maskAdCancel = Utils.castView(view, R.id.mask_ad_cancel, "field 'maskAdCancel'", ImageView.class);
    maskAdCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.maskAdRl = Utils.findRequiredViewAsType(source, R.id.mask_ad_rl, "field 'maskAdRl'", RelativeLayout.class);
    target.detailBtnRl = Utils.findRequiredViewAsType(source, R.id.detail_btn_rl, "field 'detailBtnRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopGoldDetailActivity target = this.target;
    // A repeat unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailBack = null;
    target.detailView = null;
    target.detailBtn = null;
    target.adInfoRl = null;
    target.detailContinue = null;
    target.detailRestart = null;
    target.ll1 = null;
    target.detailSetting = null;
    target.detailOpenSound = null;
    target.maskAd = null;
    target.maskAdCancel = null;
    target.maskAdRl = null;
    target.detailBtnRl = null;

    // The listeners capture the activity, so leaving them on the views would keep it reachable
    // from the view tree. Each kept view loses its listener and is then released.
    detailContinueView.setOnClickListener(null);
    detailContinueView = null;
    detailRestartView.setOnClickListener(null);
    detailRestartView = null;
    detailSettingView.setOnClickListener(null);
    detailSettingView = null;
    detailOpenSoundView.setOnClickListener(null);
    detailOpenSoundView = null;
    maskAdCancelView.setOnClickListener(null);
    maskAdCancelView = null;
  }
}
