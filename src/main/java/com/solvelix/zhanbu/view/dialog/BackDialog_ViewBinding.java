/*
 * Binds a `BackDialog` to its inflated view. The constructor finds the two required buttons,
 * stores them in the dialog's fields and routes their clicks to the dialog's `onClick` through
 * debouncing listeners. `unbind` nulls the fields, removes both listeners and clears the target,
 * and a second call throws.
 */
package com.solvelix.zhanbu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class BackDialog_ViewBinding<T extends BackDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so `unbind` can take the click listener back off the `btn_login` view.
   */
  private View btnLoginView;

  private View btnDmsView;

  @UiThread
  public BackDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming `btnLogin` if the layout has no `btn_login`.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dms, "field 'btnDms' and method 'onClick'");
    target.btnDms = Utils.castView(view, R.id.btn_dms, "field 'btnDms'", Button.class);
    btnDmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target becomes null after the first `unbind`, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnDms = null;

    // Removing the listeners releases the dialog that the anonymous listeners captured.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnDmsView.setOnClickListener(null);
    btnDmsView = null;

    this.target = null;
  }
}
