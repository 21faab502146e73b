/*
 * Connects RechargeAgainActivity to its layout. The constructor fills all eight view fields by id
 * and type. It attaches a debounced listener to the WeChat row, the Alipay row and the pay button,
 * and each listener forwards to the activity's OnBindClick, which switches on the view id. The
 * binding keeps its own references to those three views so unbind can remove their listeners after
 * the activity fields are cleared. unbind throws if the binding was already cleared, so it works
 * only once.
 */
package com.solvelix.zhanbu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvelix.zhanbu.R;

public class RechargeAgainActivity_ViewBinding<T extends RechargeAgainActivity> implements Unbinder {
  protected T target;

  /**
   * One reference is kept for each clickable view; the check icons and text views get no listener.
   */
  private View llWxPayView;

  private View llAliPayView;

  private View tvPayView;

  @UiThread
  public RechargeAgainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_diamonds, "field 'tvDiamonds'", TextView.class);
    target.tvMoneys = Utils.findRequiredViewAsType(source, R.id.tv_moneys, "field 'tvMoneys'", TextView.class);
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    View view;
    // One lookup serves both the field and the listener. The description text names both in the
    // error raised for a missing id.
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'llWxPay' and method 'OnBindClick'");
    target.llWxPay = Utils.castView(view, R.id.ll_wx_pay, "field 'llWxPay'", LinearLayout.class);
    llWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindClick(p0);
      }
    });
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'llAliPay' and method 'OnBindClick'");
    target.llAliPay = Utils.castView(view, R.id.ll_ali_pay, "field 'llAliPay'", LinearLayout.class);
    llAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindClick(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'OnBindClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // Uses the same forwarding as the rows, so the pay button reaches initPay through the switch
    // in OnBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiamonds = null;
    target.tvMoneys = null;
    target.ivWxPay = null;
    target.llWxPay = null;
    target.ivAliPay = null;
    target.llAliPay = null;
    target.tvPayMoney = null;
    target.tvPay = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    llWxPayView.setOnClickListener(null);
    llWxPayView = null;
    llAliPayView.setOnClickListener(null);
    llAliPayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    this.target = null;
  }
}
