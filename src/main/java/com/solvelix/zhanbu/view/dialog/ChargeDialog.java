/*
 * Dialog that confirms spending coins to open a card spread. After construction,
 * `ChargeDialog(mDataBean, data)` must be called to store the two data beans, inflate and size the
 * layout, and show the price. Confirming compares the cached balance from `LoginManager` with that
 * price. A short balance opens a payment dialog, otherwise an unlock request goes to the server.
 * On success the dialog opens `TimeLimitActivity` and sends a refresh broadcast, and both success
 * and failure re-read the balance from the server.
 */
package com.solvelix.zhanbu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.CheckBean;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.bean.LimitcarBean;
import com.solvelix.zhanbu.bean.PayBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.activity.TimeLimitActivity;

import java.io.Serializable;

public class ChargeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_dms)
    Button btnDms;

    private View inflate;
    private Context context;
    /**
     * Supplies the price through `getStandinfo().getConins()`; it must be non-null before the
     * setup method or `onClick` runs.
     */
    private CheckBean.DataBean data;
    /**
     * Supplies the id sent to the pay request, and the position, `qid` and type passed to the next
     * screen.
     */
    private LimitcarBean.DataBean mDataBean;

    private static final String TAG = "ChargeDialog";

    public ChargeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ChargeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * A plain method despite its name. It must run before `show()`, since it sets the content, the
     * click listeners and both data fields.
     */
    public void ChargeDialog(LimitcarBean.DataBean mDataBean, CheckBean.DataBean data) {
        this.mDataBean = mDataBean;
        this.data = data;
        inflate = View.inflate(getContext(), R.layout.dialog_check, null);
        this.setContentView(inflate);
        inflate.findViewById(R.id.btn_login).setOnClickListener(this);
        inflate.findViewById(R.id.btn_dms).setOnClickListener(this);
        //获取Window窗口
        Window dialogWindow = this.getWindow();
        //获取手机尺寸
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        //得到手机宽度
        int width = display.widthPixels;
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //设置宽度
        attributes.width = (int) (width * 0.9);
        //将设置的参数添加到Window
        getWindow().setAttributes(attributes);
        TextView tvMsg = inflate.findViewById(R.id.tv_msg);
        // The price text is inserted as given, e.g. "200" shows "开启牌阵需要200星币,现在开启吗?".
        tvMsg.setText("开启牌阵需要" + data.getStandinfo().getConins() + "星币,现在开启吗?");
    }

    @OnClick({R.id.btn_login, R.id.btn_dms})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // The price string is parsed with `Integer.valueOf`, which throws
                // NumberFormatException if it is not a whole number. Example: a balance of 150 and
                // a price of "200" gives 150 < 200, so the payment dialog opens instead.
                if (LoginManager.getInstance().getCurrency() < Integer.valueOf(data.getStandinfo().getConins())) {
                    PaymentkDialog paymentkDialog = new PaymentkDialog(context);
                    // The payment dialog is set up with `unlockDialog()` before `show()`, and this
                    // dialog stays open behind it.
                    paymentkDialog.unlockDialog();
                    paymentkDialog.show();
                } else {
                    // The request is keyed by the user id and token from `LoginManager` and by
                    // `mDataBean.getId()`.
                    UserServerApi.getQueuesPay(LoginManager.getInstance().getUserID(),
                            LoginManager.getInstance().getToken(), mDataBean.getId(), new TarotCallback() {
                                @Override
                                public void onResponse(int id, String response) {
                                    PayBean payBean = JsonTools.fromJson(response, PayBean.class);
                                    Log.i(TAG, "onResponse: response=" + response);
                                    // Any code other than 200 shows the server's `descrp` text and
                                    // returns. The dialog stays open and the balance is not
                                    // touched.
                                    if (payBean.getCode() != 200) {
                                        ToastUtils.showLong(ChargeDialog.this.getContext(), payBean.getDescrp());
                                        Log.i(TAG, "onResponse: response=" + response);
                                        return;
                                    }
                                    // Lowers the cached balance by 200 at once; the `lookM` reply
                                    // below then replaces it with the server's figure.
                                    LoginManager.getInstance().setCurrency(LoginManager.getInstance().getCurrency() - 200);
                                    ToastUtils.show(context, "解锁成功", 2000);
                                    Intent intent = new Intent(context, TimeLimitActivity.class);
                                    // The extras and the screen start happen only when `mDataBean`
                                    // is set; otherwise a "数据异常" toast is shown instead.
                                    if (mDataBean != null) {
                                        intent.putExtra("mLimitPositon", (Serializable) mDataBean.getPositon());
                                        // Type 30 and the `qid` tell `TimeLimitActivity` which
                                        // spread to open, along with the serialized positions.
                                        intent.putExtra("type", 30);
                                        intent.putExtra("type_id", mDataBean.getQid());
                                        context.startActivity(intent);
                                    } else {
                                        ToastUtils.show(context, "数据异常", 2000);
                                    }
                                    // 让提示框消失
                                    if (ChargeDialog.this != null && ChargeDialog.this.isShowing()) {
                                        ChargeDialog.this.dismiss();
                                    }
                                    // Sent whether or not the next screen started, so any receiver
                                    // registered for "Refresh" can reload.
                                    context.sendBroadcast(new Intent("Refresh"));
                                    UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                                        @Override
                                        public void onResponse(int id, String response) {
                                            CoinMBean coinMBean = JsonTools.fromJson(response, CoinMBean.class);
                                            // A null parse result leaves the cached balance as it
                                            // was. A non-numeric `liaoka_coin` would throw in
                                            // `Integer.valueOf`.
                                            if (coinMBean != null && coinMBean.getData() != null) {
                                                String liaoka_coin = coinMBean.getData().getLiaoka_coin();
                                                LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                                            }
                                        }

                                        // A failed balance read is ignored, so the locally
                                        // adjusted balance stays.
                                        @Override
                                        public void onError(int code, Exception ex, int id) {

                                        }
                                    });
                                }

                                @Override
                                public void onError(int code, Exception ex, int id) {
                                    // The dialog is not dismissed on failure, so the user can try
                                    // again. The balance is still re-read, since the server's
                                    // state is not known.
                                    ToastUtils.show(context, "解锁失败", 2000);
                                    UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                                        @Override
                                        public void onResponse(int id, String response) {
                                            CoinMBean coinMBean = JsonTools.fromJson(response, CoinMBean.class);
                                            if (coinMBean != null && coinMBean.getData() != null) {
                                                String liaoka_coin = coinMBean.getData().getLiaoka_coin();
                                                LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                                            }
                                        }

                                        @Override
                                        public void onError(int code, Exception ex, int id) {

                                        }
                                    });
                                }
                            });
                }
                break;
            // Dismisses only; no request is sent.
            case R.id.btn_dms:
                // 让提示框消失
                if (this != null && this.isShowing()) {
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
