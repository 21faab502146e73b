/*
 * Shows a confirmation dialog for unlocking one card with coins and, on confirm, spends the user's
 * balance through the server. A caller constructs the dialog, then must call the
 * TartoDialog(String, DataBean) method before show, because that method inflates the layout,
 * attaches the click listeners and stores the card id and price data that onClick reads. On
 * confirm, the balance cached in LoginManager is compared with the price. If it covers the price,
 * Cardpay is sent, and either outcome ends by re-reading the balance with lookM and writing it
 * back to LoginManager. When the balance is too low, a PaymentkDialog is opened instead.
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
import com.solvelix.zhanbu.bean.CheckBean;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;

public class TartoDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View inflate;
    /**
     * Card id sent to Cardpay, set by the TartoDialog method.
     */
    private String carid;
    /**
     * Price source: its standinfo conins string is shown in tv_msg and is also parsed as the
     * integer price in onClick.
     */
    private CheckBean.DataBean data;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_dms)
    Button btnDms;
    @BindView(R.id.btn_determine)
    Button btnDetermine;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public TartoDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    public TartoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }


    /**
     * Set-up step, not a constructor: it returns void, so it must be called explicitly after
     * construction and before show, or onClick finds data null.
     */
    public void TartoDialog(String carid,CheckBean.DataBean data) {
        this.data = data;
        this.carid = carid;
        inflate = View.inflate(getContext(), R.layout.dialog_tarto, null);
        setContentView(inflate);
        inflate.findViewById(R.id.btn_dms).setOnClickListener(this);
        inflate.findViewById(R.id.btn_determine).setOnClickListener(this);
        TextView title = inflate.findViewById(R.id.tv_title);
        // Bold is applied through the text paint rather than through a typeface.
        title.getPaint().setFakeBoldText(true);
        Window window = getWindow();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dialog width is 90% of the screen width in pixels, truncated, so a 1080-pixel-wide
        // screen gives 972.
        attributes.width = (int) (width * 0.9);
        getWindow().setAttributes(attributes);
        TextView tv_msg = inflate.findViewById(R.id.tv_msg);
        // With conins "30" the message reads 解锁需要30星币.
        tv_msg.setText("解锁需要" + data.getStandinfo().getConins()+"星币" );
    }

    @OnClick({R.id.btn_dms, R.id.btn_determine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dms: //取消按钮
                if (this != null && isShowing())
                    dismiss();
                break;
            case R.id.btn_determine: //确定按钮
                // Only the cached balance is checked here; the actual charge is made by the
                // Cardpay request.
                if (LoginManager.getInstance().getCurrency() >= Integer.valueOf(data.getStandinfo().getConins())) {
                    UserServerApi.Cardpay(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(),
                            carid, new TarotCallback() {
                                @Override
                                public void onError(int code, Exception error, int id) {
                                    // A failed purchase shows nothing to the user; it only
                                    // re-reads the balance so the cached value matches the server.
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
                                    ToastUtils.show(context, "解锁成功", 2000);
                                    // The Refresh broadcast lets any receiver registered for that
                                    // action react to the unlock; it is sent before the dialog
                                    // closes.
                                    Intent intent = new Intent("Refresh");
                                    context.sendBroadcast(intent);
                                    if (TartoDialog.this != null && isShowing())
                                        dismiss();
                                    // The balance is re-read after dismiss; the callback still
                                    // works because it only touches LoginManager.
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
                            });
                } else {
                    // Too few cached coins: the payment dialog is shown, and this dialog stays
                    // open underneath it.
                    PaymentkDialog pay = new PaymentkDialog(context);
                    pay.unlockDialog();
                    pay.show();
                }


                break;
        }
    }
}
