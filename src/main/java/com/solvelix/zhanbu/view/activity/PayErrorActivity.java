package com.solvelix.zhanbu.view.activity;

import android.os.Bundle;
import android.view.View;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.view.base.BaseActivity;

/**
 * 支付失败
 */
public class PayErrorActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_error;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setData() {
    }
}
