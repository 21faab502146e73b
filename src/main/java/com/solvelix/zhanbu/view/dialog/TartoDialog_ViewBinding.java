/*
 * Binds TartoDialog's title, message and two buttons from a source view, and routes clicks on both
 * buttons to TartoDialog.onClick. The constructor does all the binding at once, and unbind
 * reverses it by clearing the target's fields and the listeners it added.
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
 * Holds the target and the two clickable views so unbind can detach exactly the listeners it set.
 */
public class TartoDialog_ViewBinding<T extends TartoDialog> implements Unbinder {
  protected T target;

  private View btnDmsView;

  private View btnDetermineView;

  @UiThread
  public TartoDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent from source, and the quoted description is what
    // its error message names.
    view = Utils.findRequiredView(source, R.id.btn_dms, "field 'btnDms' and method 'onClick'");
    target.btnDms = Utils.castView(view, R.id.btn_dms, "field 'btnDms'", Button.class);
    btnDmsView = view;
    // DebouncingOnClickListener lets a rapid double tap reach onClick only once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.btnDms = null;
    target.btnDetermine = null;
    target.tvMsg = null;

    btnDmsView.setOnClickListener(null);
    btnDmsView = null;
    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;

    this.target = null;
  }
}
