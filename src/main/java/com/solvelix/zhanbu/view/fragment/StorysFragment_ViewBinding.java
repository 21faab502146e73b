/*
 * Fills a story list fragment's view fields by id from the inflated layout, and nulls them again
 * on unbind. Each lookup is required, so a missing view or one of the wrong type fails at bind
 * time, not later. After unbind the fragment's fields are null, which is why its late network
 * callbacks check srRefresh for null.
 */
package com.solvelix.zhanbu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class StorysFragment_ViewBinding<T extends StorysFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StorysFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLargeDeckProgress = Utils.findRequiredViewAsType(source, R.id.tv_large_deck_progress, "field 'tvLargeDeckProgress'", TextView.class);
    target.rvLargeDeckList = Utils.findRequiredViewAsType(source, R.id.rv_large_deck_list, "field 'rvLargeDeckList'", RecyclerView.class);
    target.tvSmallDeckProgress = Utils.findRequiredViewAsType(source, R.id.tv_small_deck_progress, "field 'tvSmallDeckProgress'", TextView.class);
    target.rvSmallDeckList = Utils.findRequiredViewAsType(source, R.id.rv_small_deck_list, "field 'rvSmallDeckList'", RecyclerView.class);
    target.tvBig = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'tvBig'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_Refresh, "field 'srRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLargeDeckProgress = null;
    target.rvLargeDeckList = null;
    target.tvSmallDeckProgress = null;
    target.rvSmallDeckList = null;
    target.tvBig = null;
    target.tvMin = null;
    target.srRefresh = null;
  }
}
