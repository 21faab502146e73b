/*
 * ButterKnife binding for LoginDialog. The constructor finds the three buttons in source, stores
 * them in the dialog's fields and points each button's clicks at LoginDialog.onClick; unbind
 * reverses all of this. A View holds only one click listener, so whichever runs last, this binding
 * or LoginDialog's own setOnClickListener calls, receives the taps.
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

public class LoginDialog_ViewBinding<T extends LoginDialog> implements Unbinder {
  protected T target;

  private View btnLoginView;

  private View btnDmsView;

  private View btnLoginQQView;

  @UiThread
  public LoginDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when source lacks
    // the id, so the layout must contain all three buttons.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable message it posts to the
    // main thread has run, so a double tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.btn_login_QQ, "field 'btnLoginQQ' and method 'onClick'");
    target.btnLoginQQ = Utils.castView(view, R.id.btn_login_QQ, "field 'btnLoginQQ'", Button.class);
    btnLoginQQView = view;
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
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnDms = null;
    target.btnLoginQQ = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnDmsView.setOnClickListener(null);
    btnDmsView = null;
    btnLoginQQView.setOnClickListener(null);
    btnLoginQQView = null;

    this.target = null;
  }
}
