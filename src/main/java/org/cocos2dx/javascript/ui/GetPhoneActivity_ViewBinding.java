/*
 * Connects GetPhoneActivity's ten annotated view fields to views in its layout and clears them
 * again. Each constructor looks every id up under the source view, checks its type and writes it
 * into the activity field; unbind sets all of them to null and may be called only once.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class GetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeat call.
   */
  private GetPhoneActivity target;

  @UiThread
  public GetPhoneActivity_ViewBinding(GetPhoneActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetPhoneActivity_ViewBinding(GetPhoneActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with the quoted field name in the message, so
    // layout ids and field types must stay in step.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'webView'", WebView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.contentViewRl = Utils.findRequiredViewAsType(source, R.id.content_view_rl, "field 'contentViewRl'", RelativeLayout.class);
    target.toastGift = Utils.findRequiredViewAsType(source, R.id.toast_gift, "field 'toastGift'", TextView.class);
    target.toastGiftName = Utils.findRequiredViewAsType(source, R.id.toast_gift_name, "field 'toastGiftName'", TextView.class);
    target.toastGiftLl = Utils.findRequiredViewAsType(source, R.id.toast_gift_ll, "field 'toastGiftLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetPhoneActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.topView = null;
    target.ivBack = null;
    target.back = null;
    target.tvCenterTitle = null;
    target.llTop = null;
    target.contentViewRl = null;
    target.toastGift = null;
    target.toastGiftName = null;
    target.toastGiftLl = null;
  }
}
