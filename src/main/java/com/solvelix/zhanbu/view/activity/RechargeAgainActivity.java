/*
 * Confirms a star-coin recharge and pays for it through WeChat Pay or Alipay. init binds the
 * views, reads the coin amount, price and item id from the intent extras, displays them, and
 * creates the WeChat helper. Tapping a payment row sets payment to 1 or 2 and swaps the check
 * icon, and the pay button dispatches on that value. The Alipay path asks the server for an order
 * string, runs the Alipay SDK on a worker thread, and passes the result to mHandler on the main
 * thread, which refreshes the stored coin balance and opens the success or failure screen.
 */
package com.solvelix.zhanbu.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.AuthResult;
import com.solvelix.zhanbu.bean.CoinMBean;
import com.solvelix.zhanbu.bean.PayResult;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.ApiUtils;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseActivity;
import com.solvelix.zhanbu.wepay.WeChatPay;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：确认订单及支付Act
 */
public class RechargeAgainActivity extends BaseActivity {
    private static final String TAG = "RechargeAgainActivity";
    @BindView(R.id.tv_diamonds)
    TextView tvDiamonds;
    @BindView(R.id.tv_moneys)
    TextView tvMoneys;
    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * initData fills these three extras, and they stay null when the intent has no extras.
     */
    private String DIAMOND;
    private String MONEY;
    /**
     * This value is sent with the Alipay order request, together with the item id.
     */
    private String P_TYPE = "2";
    private String ITEM_ID;
    //商品id

    @OnClick({R.id.tv_pay, R.id.ll_wx_pay, R.id.ll_ali_pay})
    void OnBindClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                //支付
                initPay();
                break;
            case R.id.ll_wx_pay:
                //微信
                setWXPay();
                break;
            case R.id.ll_ali_pay:
                //支付宝
                setAliPay();
                break;
        }
    }

    /**
     * Only one check icon is visible at a time. Choosing a row hides the other row's icon and
     * records the choice for initPay.
     */
    private void setWXPay() {
        //点击微信支付
        if (ivAliPay.getVisibility() == View.VISIBLE) {
            ivAliPay.setVisibility(View.GONE);
        }
        ivWxPay.setVisibility(View.VISIBLE);
        payment = 1;
    }

    private void setAliPay() {
        //点击支付宝支付
        if (ivWxPay.getVisibility() == View.VISIBLE) {
            ivWxPay.setVisibility(View.GONE);
        }
        ivAliPay.setVisibility(View.VISIBLE);
        payment = 2;
    }

    private WeChatPay mWeChatPay;
    private int payment = 1;//默认为微信支付

    /**
     * 支付宝
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * mHandler switches on these message codes; the pay thread sends SDK_PAY_FLAG, and
     * SDK_AUTH_FLAG selects the authorization branch.
     */
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing to the superclass; the screen's setup is done in init.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ButterKnife.bind(this);
        initView();
        // The helper is created after the views are bound and holds a reference to this activity.
        mWeChatPay = new WeChatPay(this);
    }



    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            DIAMOND = extras.getString("diamonds");
            MONEY = extras.getString("money");
            ITEM_ID = extras.getString("item_id");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * initData must run first because the setText calls read the fields it fills. With no extras,
     * each text shows "null" followed by its unit.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        initData();
        tvDiamonds.setText(DIAMOND + "星币");
        tvMoneys.setText(MONEY + "元");
        tvPayMoney.setText(MONEY);
    }

    /**
     * 支付
     */
    private void initPay() {
        // Dispatches on the payment method chosen through the rows.
        switch (payment) {
            case 1:
                //微信支付
                initWXPay();
                break;
            case 2:
                //支付宝支付
                initAliPay();
                break;
            default:
                ToastUtils.showShort(getApplication(), "请选择支付方式进行支付");
                break;
        }
    }

    /**
     * 微信支付
     */
    private void initWXPay() {
        // Hands order creation and payment entirely to WeChatPay, passing the item id.
        mWeChatPay.initWxPay(ITEM_ID, "1");
    }

    /**
     * 支付宝支付
     */
    private void initAliPay() {
        // Requests an Alipay order string using the login token, P_TYPE, the item id and two fixed
        // arguments. On a network error, only a failure toast appears.
        UserServerApi.getAliPayOrderNum(
                LoginManager.getInstance().getToken(),
                P_TYPE,
                ITEM_ID,
                "1",
                "",
                new TarotCallback() {
                    @Override
                    public void onError(int code, Exception e, int id) {
                        ToastUtils.showShort(getApplication(), "支付失败");
                    }

                    @Override
                    public void onResponse(int id, String response) {
                        Log.i(TAG, "onResponse: response=" + response);
                        // The "request" field of the parsed response is the order string given to
                        // the SDK. If that field is missing, control jumps to the catch block,
                        // which only prints the stack trace, so no payment starts.
                        JSONObject res = ApiUtils.checkIsSuccess(response);
                        Log.i(TAG, "onResponse: res=" + res);
                        try {
                            String orderInfo = res.getString("request");
                            final String payInfo = orderInfo;
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(RechargeAgainActivity.this);
                                    // payV2 blocks until the Alipay flow returns, which is why it
                                    // runs on its own thread instead of the main thread.
                                    Map<String, String> result = alipay.payV2(payInfo, true);
                                    Log.i("msp", result.toString());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    // The result goes through the handler because starting
                                    // activities and showing toasts happen on the main thread.
                                    mHandler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
        );

    }


    @Override
    protected void setData() {
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The success screen starts straight away; the balance refresh below
                        // finishes on its own schedule.
                        Intent i = new Intent(RechargeAgainActivity.this.getApplication(), PaySuccessActivity.class);
                        //星币更新(获取最新星币)
                        UserServerApi.lookM(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
                            @Override
                            public void onResponse(int id, String response) {
                                // Parses the balance, converts liaoka_coin to an int and stores it
                                // in LoginManager. A null bean or null data leaves the stored
                                // balance unchanged, and errors are ignored.
                                CoinMBean mCoinMBean = JsonTools.fromJson(response, CoinMBean.class);
                                if (mCoinMBean != null && mCoinMBean.getData() != null) {
                                    String liaoka_coin = mCoinMBean.getData().getLiaoka_coin();
                                    int coin = Integer.valueOf(liaoka_coin);
                                    LoginManager.getInstance().setCurrency(coin);
                                }
                            }

                            @Override
                            public void onError(int code, Exception e, int id) {

                            }
                        });
                        startActivity(i);
                        Toast.makeText(RechargeAgainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RechargeAgainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(RechargeAgainActivity.this.getApplication(), PayErrorActivity.class);
                        startActivity(i);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Both outcomes show the auth code in the toast.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RechargeAgainActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RechargeAgainActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge_again;
    }

    private void initTitleView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session here; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
