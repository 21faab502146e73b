/*
 * Connects QuestionShowActivity to its layout. It fills the activity's rl and alQuestion fields
 * from the source view, and sends debounced clicks on the tarot view to the activity's no-argument
 * onViewClicked. Only this binding keeps the tarot view, so unbind can remove its listener. unbind
 * clears everything and throws if it is called a second time.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class QuestionShowActivity_ViewBinding<T extends QuestionShowActivity> implements Unbinder {
  protected T target;

  private View tvTarotView;

  @UiThread
  public QuestionShowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.alQuestion = Utils.findRequiredViewAsType(source, R.id.al_question, "field 'alQuestion'", AbsoluteLayout.class);
    View view;
    // No field receives this view; it is looked up only so the click handler can be attached.
    view = Utils.findRequiredView(source, R.id.tv_tarot, "method 'onViewClicked'");
    tvTarotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl = null;
    target.alQuestion = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // activity.
    tvTarotView.setOnClickListener(null);
    tvTarotView = null;

    this.target = null;
  }
}
