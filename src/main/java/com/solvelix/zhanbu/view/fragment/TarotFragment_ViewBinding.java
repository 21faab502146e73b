package com.solvelix.zhanbu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class TarotFragment_ViewBinding<T extends TarotFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TarotFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvLimit = Utils.findRequiredViewAsType(source, R.id.rv_limit, "field 'rvLimit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvLimit = null;

    this.target = null;
  }
}
