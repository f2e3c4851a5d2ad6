/*
 * Connects BackDialogActivity's two image fields to their views and routes clicks on both to
 * onViewClicked. Each required view must exist and be an ImageView, or the lookup throws. Each
 * view is kept in a field so that unbind can detach its listener and clear the activity's fields.
 */
package org.cocos2dx.javascript.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class BackDialogActivity_ViewBinding implements Unbinder {
  private BackDialogActivity target;

  private View backDialogGoView;

  private View backDialogFinishView;

  @UiThread
  public BackDialogActivity_ViewBinding(BackDialogActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackDialogActivity_ViewBinding(final BackDialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_dialog_go, "field 'backDialogGo' and method 'onViewClicked'");
    target.backDialogGo = Utils.castView(view, R.id.back_dialog_go, "field 'backDialogGo'", ImageView.class);
    backDialogGoView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_dialog_finish, "field 'backDialogFinish' and method 'onViewClicked'");
    target.backDialogFinish = Utils.castView(view, R.id.back_dialog_finish, "field 'backDialogFinish'", ImageView.class);
    backDialogFinishView = view;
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
    BackDialogActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backDialogGo = null;
    target.backDialogFinish = null;

    // Listeners are removed because each one captures the target activity, and a listener left on
    // the view would keep the activity reachable.
    backDialogGoView.setOnClickListener(null);
    backDialogGoView = null;
    backDialogFinishView.setOnClickListener(null);
    backDialogFinishView = null;
  }
}
