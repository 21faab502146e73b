/*
 * Offers two coin-priced unlock options, one card or everything, whose labels and prices come from
 * the server. unlockDialog(String) must be called before show: it inflates the layout, wires the
 * three buttons and starts getNewPack, which fills data asynchronously and relabels the buttons.
 * onClick compares LoginManager's cached balance with the chosen package's price. It then either
 * sends getCardPay or opens a PaymentkDialog, and closes this dialog straight away. The payment
 * callbacks toast the result, broadcast Refresh on success and re-read the balance with lookM.
 */
package com.solvelix.zhanbu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.bean.NewsBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;

import java.util.List;

public class UnlockDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View inflate;
    /**
     * Card to unlock with the single-card purchase; the all-cards purchase sends an empty id
     * instead.
     */
    private String cardid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_dms)
    Button btnDms;
    @BindView(R.id.btn_determine)
    Button btnDetermine;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_all)
    Button btnAll;
    /**
     * Package list from newPackage. Entry 0 is paired with the single-card request and entry 1
     * with the all-cards request, so the list needs at least two entries. It stays null until the
     * request answers.
     */
    private List<NewsBean.DataBean> data;

    public UnlockDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    public UnlockDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }


    /**
     * Set-up step that must run before show. The buttons are found with findViewById and given
     * this as their listener, so clicks work without any binding class.
     */
    public void unlockDialog(String cardid) {
        this.cardid = cardid;
        inflate = View.inflate(getContext(), R.layout.dialog_unlock, null);
        setContentView(inflate);
        btnDms = inflate.findViewById(R.id.btn_dms);
        btnDetermine = inflate.findViewById(R.id.btn_determine);
        btnAll = inflate.findViewById(R.id.btn_all);
        btnDms.setOnClickListener(this);
        btnDetermine.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        TextView title = inflate.findViewById(R.id.tv_title);
        title.getPaint().setFakeBoldText(true);
        Window window = getWindow();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 90% of the screen width, so a 720-pixel-wide screen gives 648.
        attributes.width = (int) (width * 0.9);
        getWindow().setAttributes(attributes);
        getNewPack();
    }

    /**
     * Fetches the packages for cardid. On failure the dialog closes, so the user never chooses
     * against missing prices.
     */
    private void getNewPack() {
        UserServerApi.newPackage(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(),
                cardid, new TarotCallback() {
                    @Override
                    public void onError(int code, Exception error, int id) {
                        ToastUtils.show(context, "数据请求失败", 1000);
                        if (UnlockDialog.this != null)
                            dismiss();
                    }

                    @Override
                    public void onResponse(int id, String result) {
                        // If parsing gives null or the list is null, the buttons keep their layout
                        // text and onClick ignores both buy buttons.
                        NewsBean newsBean = JsonTools.fromJson(result, NewsBean.class);
                        if (newsBean != null) {
                            data = newsBean.getData();
                            if (data != null) {
                                // Button labels come from each package's desc: index 0 goes on the
                                // confirm button and index 1 on the all button.
                                btnDetermine.setText(data.get(0).getDesc());
                                btnAll.setText(data.get(1).getDesc());
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.btn_dms, R.id.btn_determine, R.id.btn_all})
    public void onClick(View v) {
        // 套餐未返回时 data 为空, 确定与全部解锁无从计价
        if (v.getId() != R.id.btn_dms && data == null) return;
        switch (v.getId()) {
            case R.id.btn_dms: //取消按钮
                if (this != null && isShowing())
                    dismiss();
                break;
            case R.id.btn_determine: //确定按钮
                // Price of the single-card package, parsed from its conins string; with a cached
                // balance of 50 and conins "30", the request is sent.
                if (LoginManager.getInstance().getCurrency() >= Integer.valueOf(data.get(0).getConins())) {
                    // Type "1" together with the card id selects the single-card purchase.
                    UserServerApi.getCardPay(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(),
                            cardid, "1", new TarotCallback() {
                                @Override
                                public void onError(int code, Exception error, int id) {
                                    // On failure the balance is still re-read, so the cached value
                                    // follows the server.
                                    ToastUtils.show(context, "解锁失败", 2000);
                                    UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                                        @Override
                                        public void onError(int code, Exception error, int id) {

                                        }

                                        @Override
                                        public void onResponse(int id, String result) {
                                            CoinMBean coinMBean = JsonTools.fromJson(result, CoinMBean.class);
                                            if (coinMBean != null && coinMBean.getData() != null) {
                                                String liaoka_coin = coinMBean.getData().getLiaoka_coin();
                                                LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(int id, String result) {
                                    // The balance request is only started here; the toast,
                                    // broadcast and dismiss run without waiting for it.
                                    UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                                        @Override
                                        public void onError(int code, Exception error, int id) {

                                        }

                                        @Override
                                        public void onResponse(int id, String result) {
                                            CoinMBean coinMBean = JsonTools.fromJson(result, CoinMBean.class);
                                            if (coinMBean != null && coinMBean.getData() != null) {
                                                String liaoka_coin = coinMBean.getData().getLiaoka_coin();
                                                LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                                            }
                                        }
                                    });
                                    ToastUtils.show(context, "解锁成功", 2000);
                                    Intent intent = new Intent("Refresh");
                                    context.sendBroadcast(intent);
                                    // If the reply arrives after the dismiss below has run,
                                    // isShowing is false and this dismiss is skipped.
                                    if (UnlockDialog.this != null && isShowing())
                                        dismiss();

                                }
                            });
                } else {
                    // Too few cached coins: the payment dialog opens, and this dialog still closes
                    // below.
                    PaymentkDialog pay = new PaymentkDialog(context);
                    pay.unlockDialog();
                    pay.show();
                }

                // This runs right after the request is handed over or the payment dialog is shown,
                // so the dialog closes regardless of the purchase result. The callbacks toast and
                // broadcast through context.
                if (UnlockDialog.this != null && isShowing())
                    dismiss();
                break;
            case R.id.btn_all:
                // Checks against entry 1's price. The request passes an empty card id with type
                // "2".
                if (LoginManager.getInstance().getCurrency() >= Integer.valueOf(data.get(1).getConins())) {
                    UserServerApi.getCardPay(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(),
                            "", "2", new TarotCallback() {
                                @Override
                                public void onError(int code, Exception error, int id) {
                                    // On this path a failure only shows a toast and leaves the
                                    // cached balance unchanged.
                                    ToastUtils.show(context, "解锁失败", 2000);

                                }

                                @Override
                                public void onResponse(int id, String result) {
                                    ToastUtils.show(context, "解锁成功", 2000);
                                    Intent intent = new Intent("Refresh");
                                    context.sendBroadcast(intent);
                                    //更新余额
                                    UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                                        @Override
                                        public void onError(int code, Exception error, int id) {
                                            // If the first balance read fails, it is tried once
                                            // more, and a second failure is ignored.
                                            UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                                                @Override
                                                public void onError(int code, Exception error, int id) {

                                                }

                                                @Override
                                                public void onResponse(int id, String result) {
                                                    CoinMBean coinMBean = JsonTools.fromJson(result, CoinMBean.class);
                                                    if (coinMBean != null && coinMBean.getData() != null) {
                                                        String liaoka_coin = coinMBean.getData().getLiaoka_coin();
                                                        LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                                                    }
                                                }
                                            });

                                        }

                                        @Override
                                        public void onResponse(int id, String result) {
                                            CoinMBean coinMBean = JsonTools.fromJson(result, CoinMBean.class);
                                            if (coinMBean != null && coinMBean.getData() != null) {
                                                String liaoka_coin = coinMBean.getData().getLiaoka_coin();
                                                LoginManager.getInstance().setCurrency(Integer.valueOf(liaoka_coin));
                                            }
                                        }
                                    });
                                }
                            });
                } else {
                    PaymentkDialog pay = new PaymentkDialog(context);
                    pay.unlockDialog();
                    pay.show();
                }

                // As with the confirm button, the dialog closes at once, whatever the request's
                // outcome.
                if (UnlockDialog.this != null && isShowing())
                    dismiss();
                break;
        }
    }
}
