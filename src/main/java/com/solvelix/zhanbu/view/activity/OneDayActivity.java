package com.solvelix.zhanbu.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.PagerMainAdapter;
import com.solvelix.zhanbu.bean.DrawCardBean;
import com.solvelix.zhanbu.bean.HomeTabInfo;
import com.solvelix.zhanbu.view.base.BaseActivity;
import com.solvelix.zhanbu.view.fragment.OneDayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 牌的解读：每日一卡（data / card_id）一页，牌阵（positon, card_date, mJustOrBackList）每张牌一页
 */
public class OneDayActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_one_day;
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
        List<List<String>> positon = (List<List<String>>) getIntent().getSerializableExtra("positon");
        List<DrawCardBean.DataBean> card_date = (List<DrawCardBean.DataBean>) getIntent().getSerializableExtra("card_date");
        List<Integer> mJustOrBackList = (List<Integer>) getIntent().getSerializableExtra("mJustOrBackList");
        List<Fragment> mFragments = new ArrayList<>();
        if (card_date != null && positon != null) {
            for (int i = 0; i < card_date.size(); i++) {
                mFragments.add(OneDayFragment.newInstance(new HomeTabInfo(card_date.get(i).getId(),
                        mJustOrBackList.get(i), positon.get(i).get(3))));
            }
        } else {
            //每日一卡：OneDayFragment 自己读取 data / card_id
            mFragments.add(new OneDayFragment());
        }
        ViewPager vp = findViewById(R.id.vp_one_day);
        vp.setAdapter(new PagerMainAdapter(getSupportFragmentManager(), mFragments));
        vp.setOffscreenPageLimit(mFragments.size());
    }
}
