/*
 * Looks up each required view of TimeLimitActivity in the source tree and assigns it to the
 * matching activity field. Clicks on tv_star and iv_back go, each through a debouncing listener,
 * to the same onViewClicked, which tells them apart by view id. unbind nulls the fields and
 * detaches both listeners. A second call to unbind throws, because target is already null.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class TimeLimitActivity_ViewBinding<T extends TimeLimitActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the click listener from the tv_star view.
   */
  private View tvStarView;

  /**
   * iv_back has no activity field, so this is the binding's only reference for removing its
   * listener.
   */
  private View ivBackView;

  @UiThread
  public TimeLimitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description when the id is absent or the view
    // has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_Label1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_Label2, "field 'tvLabel2'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.ivPoker = Utils.findRequiredViewAsType(source, R.id.iv_poker, "field 'ivPoker'", ImageView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_star, "field 'tvStar' and method 'onViewClicked'");
    target.tvStar = Utils.castView(view, R.id.tv_star, "field 'tvStar'", TextView.class);
    tvStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeywords = Utils.findRequiredViewAsType(source, R.id.tv_keywords, "field 'tvKeywords'", TextView.class);
    // Fetched without a cast because only the click is bound for iv_back; the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    // target is cleared on the first call, so a repeat call stops here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvSymbol = null;
    target.ivPoker = null;
    target.tvExplain = null;
    target.tvStar = null;
    target.tvKeywords = null;

    tvStarView.setOnClickListener(null);
    tvStarView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
