/*
 * Looks up the ten list-row views by id and stores them in a LimitHolder's fields when
 * ButterKnife.bind runs in the holder constructor. The layout must contain every one of these ids
 * with a matching view class, or binding throws before the adapter sees the holder. unbind sets
 * all the fields back to null and drops the target reference, so it may run only once per binding.
 */
package com.solvelix.zhanbu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class LimitAdapter$LimitHolder_ViewBinding<T extends LimitAdapter.LimitHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LimitAdapter$LimitHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The required lookups run in this order; the first missing or mistyped view stops the
    // binding, and the quoted field name identifies it in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvKeywords = Utils.findRequiredViewAsType(source, R.id.tv_keywords, "field 'tvKeywords'", TextView.class);
    target.tvLabelName1 = Utils.findRequiredViewAsType(source, R.id.tv_label_name1, "field 'tvLabelName1'", TextView.class);
    target.tvLabelName2 = Utils.findRequiredViewAsType(source, R.id.tv_label_name2, "field 'tvLabelName2'", TextView.class);
    target.tvIsStandard = Utils.findRequiredViewAsType(source, R.id.tv_is_standard, "field 'tvIsStandard'", TextView.class);
    target.flBtn = Utils.findRequiredViewAsType(source, R.id.fl_btn, "field 'flBtn'", FrameLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A target that is already null means unbind ran before, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvEndTime = null;
    target.ivQuestion = null;
    target.tvQuestionName = null;
    target.tvKeywords = null;
    target.tvLabelName1 = null;
    target.tvLabelName2 = null;
    target.tvIsStandard = null;
    target.flBtn = null;
    target.llHead = null;

    // Clearing target last makes any later unbind fail the null check above.
    this.target = null;
  }
}
