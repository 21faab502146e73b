/*
 * Connects TarotActivity's annotated fields and click handler to its layout through Butter Knife.
 * The constructor finds each required view by id, casts it to the field type, and gives the four
 * clickable views listeners that forward to onViewClicked. unbind reverses this by clearing the
 * fields and listeners, and it can run only once per binding.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class TarotActivity_ViewBinding<T extends TarotActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes a second unbind fail.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target fields are
   * cleared.
   */
  private View tvActionView;

  private View tvMeView;

  private View tvOthersView;

  private View ivBackView;

  @UiThread
  public TarotActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout mismatch fails at bind time.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rvTarot = Utils.findRequiredViewAsType(source, R.id.rv_tarot, "field 'rvTarot'", RecyclerView.class);
    // The description string names both the field and the method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_action, "field 'tvAction'", TextView.class);
    tvActionView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'tvMe' and method 'onViewClicked'");
    target.tvMe = Utils.castView(view, R.id.tv_me, "field 'tvMe'", TextView.class);
    tvMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_others, "field 'tvOthers' and method 'onViewClicked'");
    target.tvOthers = Utils.castView(view, R.id.tv_others, "field 'tvOthers'", TextView.class);
    tvOthersView = view;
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
    target.llMeOrOther = Utils.findRequiredViewAsType(source, R.id.ll_me_or_other, "field 'llMeOrOther'", LinearLayout.class);
    target.ivGift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift_1, "field 'ivGift1'", ImageView.class);
    target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift_2, "field 'ivGift2'", ImageView.class);
    target.ivGift3 = Utils.findRequiredViewAsType(source, R.id.iv_gift_3, "field 'ivGift3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProgress = null;
    target.rvTarot = null;
    target.tvAction = null;
    target.tvMe = null;
    target.tvOthers = null;
    target.ivBack = null;
    target.llMeOrOther = null;
    target.ivGift1 = null;
    target.ivGift2 = null;
    target.ivGift3 = null;

    // Removing the listeners drops their references to the target activity.
    tvActionView.setOnClickListener(null);
    tvActionView = null;
    tvMeView.setOnClickListener(null);
    tvMeView = null;
    tvOthersView.setOnClickListener(null);
    tvOthersView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
