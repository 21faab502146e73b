/*
 * ButterKnife binding for PaymentkDialog. The constructor binds only tvTitle as a field and gives
 * the four package rows and the cancel and confirm buttons a click listener that calls
 * PaymentkDialog.onClick; unbind clears the field and all six listeners. A View keeps a single
 * click listener, so these either replace or are replaced by the ones unlockDialog sets, depending
 * on which runs last. Both routes reach the same onClick.
 */
package com.solvelix.zhanbu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class PaymentkDialog_ViewBinding<T extends PaymentkDialog> implements Unbinder {
  protected T target;

  private View ll200View;

  private View ll600View;

  private View ll1200View;

  private View ll7200View;

  private View btnDmsView;

  private View btnDetermineView;

  @UiThread
  public PaymentkDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if tv_title is absent or is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_200, "method 'onClick'");
    ll200View = view;
    // Row taps are debounced: further clicks are dropped until the listener's posted re-enable
    // message runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_600, "method 'onClick'");
    ll600View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1200, "method 'onClick'");
    ll1200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_7200, "method 'onClick'");
    ll7200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dms, "method 'onClick'");
    btnDmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'onClick'");
    btnDetermineView = view;
    // With debouncing, a quick double tap on confirm is handled once, so RechargeAgainActivity is
    // started a single time.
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    ll200View.setOnClickListener(null);
    ll200View = null;
    ll600View.setOnClickListener(null);
    ll600View = null;
    ll1200View.setOnClickListener(null);
    ll1200View = null;
    ll7200View.setOnClickListener(null);
    ll7200View = null;
    btnDmsView.setOnClickListener(null);
    btnDmsView = null;
    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;

    this.target = null;
  }
}
