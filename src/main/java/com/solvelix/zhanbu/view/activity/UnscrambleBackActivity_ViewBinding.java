/*
 * Connects an `UnscrambleBackActivity` to the views of its inflated layout. The constructor looks
 * up each required view by id, casts it and stores it in the activity's field. It also wires the
 * back icon and the detail text to the activity's single `onClick`. `unbind` reverses this: it
 * nulls the fields, takes the listeners off the two clickable views and drops the target, and it
 * may run only once.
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

public class UnscrambleBackActivity_ViewBinding<T extends UnscrambleBackActivity> implements Unbinder {
  /**
   * The bound activity; it stays non-null until `unbind` runs, and that null is how a second
   * `unbind` is detected.
   */
  protected T target;

  /**
   * Holds the `iv_back` view only so that `unbind` can remove the click listener it was given.
   */
  private View ivBackView;

  /**
   * Holds the `tv_back_detail` view for the same reason, so its listener can be removed on unbind.
   */
  private View tvBackDetailView;

  @UiThread
  public UnscrambleBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps. Both clickable views call the same
    // `target.onClick`, so that method has to tell them apart by view id.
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
    // The remaining views take no clicks, so they are only found and cast to their declared type
    // in one step.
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
    // A second `unbind`, or a call after the target was cleared, fails here rather than hitting a
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvBackDetail = null;
    target.imageView3 = null;
    target.tvName = null;
    target.tvEname = null;
    target.tvSymbol = null;
    target.textView4 = null;
    target.tvKeywords = null;
    target.tvGeneralinfo = null;

    // Taking the listener off also drops the anonymous listener's hold on the activity through the
    // captured `target`.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBackDetailView.setOnClickListener(null);
    tvBackDetailView = null;

    this.target = null;
  }
}
