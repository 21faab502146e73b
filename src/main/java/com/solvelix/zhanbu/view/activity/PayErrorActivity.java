package com.solvelix.zhanbu.view.activity;

import com.solvelix.zhanbu.R;

/**
 * 支付失败
 */
public class PayErrorActivity extends PaySuccessActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_error;
    }
}
