/*
 * Binds UnscrambleActivity's nine view fields from the source tree. Clicks on iv_back and
 * tv_back_detail go, each through a debouncing listener, to onClick. A view that has both a field
 * and a method is found once, cast for the field, and kept in a private field so unbind can detach
 * its listener later. unbind nulls every field, removes both listeners and throws on a second
 * call.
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

public class UnscrambleActivity_ViewBinding<T extends UnscrambleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the iv_back click listener.
   */
  private View ivBackView;

  /**
   * Kept only so unbind can remove the tv_back_detail click listener.
   */
  private View tvBackDetailView;

  @UiThread
  public UnscrambleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports every binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_detail, "field 'tvBackDetail' and method 'onClick'");
    target.tvBackDetail = Utils.castView(view, R.id.tv_back_detail, "field 'tvBackDetail'", TextView.class);
    tvBackDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // View-only bindings need no private reference, because no listener is attached to them.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEname = Utils.findRequiredViewAsType(source, R.id.tv_ename, "field 'tvEname'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tvKeywords = Utils.findRequiredViewAsType(source, R.id.tv_keywords, "field 'tvKeywords'", TextView.class);
    target.tvGeneralinfo = Utils.findRequiredViewAsType(source, R.id.tv_generalinfo, "field 'tvGeneralinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled just below, so a repeat unbind reaches this throw instead of clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBackDetail = null;
    target.imageView3 = null;
    target.tvName = null;
    target.tvEname = null;
    target.tvSymbol = null;
    target.textView4 = null;
    target.tvKeywords = null;
    target.tvGeneralinfo = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    tvBackDetailView.setOnClickListener(null);
    tvBackDetailView = null;
  }
}
