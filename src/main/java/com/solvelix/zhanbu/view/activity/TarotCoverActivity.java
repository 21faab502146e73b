/*
 * Hosts a two-page ViewPager: a TarotDetailFragment first and a TarotBackDetailFragment second,
 * both passed to PokerPageAdapter in the order they are added to mFragments. init builds that
 * list, attaches the adapter and opens on the first page. The back image starts MainActivity
 * rather than finishing this screen. Each resume and pause is reported to the Umeng analytics
 * agent.
 */
package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.PokerPageAdapter;
import com.solvelix.zhanbu.bean.TarotDetailPositiveReverseBean;
import com.solvelix.zhanbu.view.base.BaseActivity;
import com.solvelix.zhanbu.view.fragment.TarotBackDetailFragment;
import com.solvelix.zhanbu.view.fragment.TarotDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class TarotCoverActivity extends BaseActivity {
    private static final String TAG = "TarotCoverActivity";

    @BindView(R.id.tv_back)
    ImageView tvBack;
    /**
     * Has no ButterKnife annotation, so init looks it up by hand after binding.
     */
    ViewPager vp;

    private List<Fragment> mFragments;
    private int type = 0;
    private TarotDetailPositiveReverseBean fromBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ButterKnife.bind(this);
        mFragments = new ArrayList<>();
        TarotDetailFragment tarotDetailFragment = new TarotDetailFragment();
        TarotBackDetailFragment tarotBakcDetailFragment = new TarotBackDetailFragment();
        mFragments.add(tarotDetailFragment);
        mFragments.add(tarotBakcDetailFragment);
        vp = findViewById(R.id.vp);
        // Page order follows list order, so index 0 is the detail fragment and index 1 the
        // back-detail fragment.
        vp.setAdapter(new PokerPageAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 2 keeps both pages held once created, so swiping between them does not
        // recreate either fragment.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(0);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest launch's
        // extras instead of the first one's.
        setIntent(intent);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // Puts MainActivity on top of the stack; this activity is not finished here.
        startActivity(new Intent(TarotCoverActivity.this,MainActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tarot_dateil;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
