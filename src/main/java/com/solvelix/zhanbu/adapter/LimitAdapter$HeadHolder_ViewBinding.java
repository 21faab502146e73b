/*
 * Looks up the header's three views by id and stores them in a HeadHolder's fields;
 * ButterKnife.bind runs this from the holder constructor. unbind clears those fields again, so the
 * holder no longer references the views.
 */
package com.solvelix.zhanbu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class LimitAdapter$HeadHolder_ViewBinding<T extends LimitAdapter.HeadHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LimitAdapter$HeadHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws during binding; the quoted text names the
    // field in that error.
    target.tvTarot = Utils.findRequiredViewAsType(source, R.id.tv_tarot, "field 'tvTarot'", TextView.class);
    target.llTarot = Utils.findRequiredViewAsType(source, R.id.ll_tarot, "field 'llTarot'", LinearLayout.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTarot = null;
    target.llTarot = null;
    target.rvChannel = null;

    this.target = null;
  }
}
