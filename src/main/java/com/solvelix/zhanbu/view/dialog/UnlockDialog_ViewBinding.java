/*
 * Binds UnlockDialog's title, message and three buttons from a source view, and sends clicks on
 * each button to UnlockDialog.onClick. The constructor finds and casts every view and fails if any
 * id is missing. unbind nulls the target's fields and removes the three listeners, and it can run
 * only once.
 */
package com.solvelix.zhanbu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

/**
 * Keeps each clickable view so unbind can remove its listener after the target's fields are
 * cleared.
 */
public class UnlockDialog_ViewBinding<T extends UnlockDialog> implements Unbinder {
  protected T target;

  private View btnDmsView;

  private View btnDetermineView;

  private View btnAllView;

  @UiThread
  public UnlockDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dms, "field 'btnDms' and method 'onClick'");
    target.btnDms = Utils.castView(view, R.id.btn_dms, "field 'btnDms'", Button.class);
    btnDmsView = view;
    // Clicks pass through DebouncingOnClickListener, so a rapid double tap calls onClick once;
    // onClick still applies its own guard on data.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_determine, "field 'btnDetermine' and method 'onClick'");
    target.btnDetermine = Utils.castView(view, R.id.btn_determine, "field 'btnDetermine'", Button.class);
    btnDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // btn_all is bound after tv_msg; a layout lacking btn_all fails here, with the quoted
    // description in the error.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnDms = null;
    target.btnDetermine = null;
    target.tvMsg = null;
    target.btnAll = null;

    // Listeners are removed so the views no longer call back into the released dialog.
    btnDmsView.setOnClickListener(null);
    btnDmsView = null;
    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;

    this.target = null;
  }
}
