/*
 * Binds a `ChargeDialog` to its inflated view. The constructor finds `btn_login` and `btn_dms` and
 * stores them in the dialog's fields. It routes their clicks to the dialog's `onClick` through
 * debouncing listeners that drop rapid repeat taps. `unbind` clears the fields and listeners and
 * may only be called once.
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

public class ChargeDialog_ViewBinding<T extends ChargeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept only so `unbind` can remove the listener set on the `btn_login` view.
   */
  private View btnLoginView;

  private View btnDmsView;

  @UiThread
  public ChargeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing `btn_login` in the layout makes this throw, with an error that names `btnLogin`
    // and `onClick`.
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
    // The null target marks bindings already released, so a repeat call throws instead of failing
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnDms = null;

    // Clearing each listener drops the anonymous listener's reference to the dialog, letting it be
    // collected.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnDmsView.setOnClickListener(null);
    btnDmsView = null;

    this.target = null;
  }
}
