/*
 * Wires ProblemSelectionActivity to its layout. The constructor finds the title, list, star and
 * back views in the source view and stores them in the activity's fields. Clicks on the star and
 * back views both go to the activity's one onViewClicked handler, which receives the tapped view
 * and can tell them apart by it. unbind undoes every step and can run only once per binding.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class ProblemSelectionActivity_ViewBinding<T extends ProblemSelectionActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable star view here so unbind can still remove its listener after the activity
   * field has been set to null.
   */
  private View tvStarView;

  private View ivBackView;

  @UiThread
  public ProblemSelectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvSelection = Utils.findRequiredViewAsType(source, R.id.rv_selection, "field 'rvSelection'", RecyclerView.class);
    View view;
    // The description text names both the field and the handler, and it appears in the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_star, "field 'tvStar' and method 'onViewClicked'");
    target.tvStar = Utils.castView(view, R.id.tv_star, "field 'tvStar'", TextView.class);
    tvStarView = view;
    // The debouncing listener filters rapid repeat taps before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvSelection = null;
    target.tvStar = null;
    target.ivBack = null;

    tvStarView.setOnClickListener(null);
    tvStarView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
