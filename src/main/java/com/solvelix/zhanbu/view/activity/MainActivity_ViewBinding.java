/*
 * Connects MainActivity's two icons to its onClick method. The constructor finds each required
 * view, keeps a reference to it and attaches a debouncing listener that forwards the click. unbind
 * removes both listeners and clears all references.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View ivMy;

  private View ivTime;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names the onClick binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.iv_my, "method 'onClick'");
    ivMy = view;
    // DebouncingOnClickListener lets rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onClick'");
    ivTime = view;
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
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ivMy.setOnClickListener(null);
    ivMy = null;
    ivTime.setOnClickListener(null);
    ivTime = null;

    this.target = null;
  }
}
