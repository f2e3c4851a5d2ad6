/*
 * Connects FeedbackActivity's back row, message field, counter text, msgQq field and submit button
 * to their views. Clicks on the back row and on submit go to onViewClicked. Each lookup throws if
 * the view is missing or has the wrong type. Only the two clickable views are kept in fields so
 * that unbind can remove their listeners; unbind also clears all five activity fields and throws
 * if called twice.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View backLlView;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_ll, "field 'backLl' and method 'onViewClicked'");
    target.backLl = Utils.castView(view, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    backLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views take no click handler, so findRequiredViewAsType binds them in one step
    // and no View reference is kept for unbind.
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", EditText.class);
    target.msgNum = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNum'", TextView.class);
    target.msgQq = Utils.findRequiredViewAsType(source, R.id.msg_qq, "field 'msgQq'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLl = null;
    target.msg = null;
    target.msgNum = null;
    target.msgQq = null;
    target.submit = null;

    // Listeners are removed before the view references are dropped, because each debouncing
    // listener captures the target activity.
    backLlView.setOnClickListener(null);
    backLlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
