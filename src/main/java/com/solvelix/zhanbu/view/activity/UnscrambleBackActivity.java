/*
 * Builds the same card-detail screen as UnscrambleActivity from the "tarot_detail"
 * TarotDetailPositiveReverseBean extra and the same layout. The one difference is that init hides
 * the tv_back_detail view. setData fills the name, English name, symbol, keywords, general info
 * and image. iv_back closes the screen.
 */
package com.solvelix.zhanbu.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.TarotDetailPositiveReverseBean;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.view.base.BaseActivity;

public class UnscrambleBackActivity extends BaseActivity {

    public UnscrambleBackActivity() {
    }

    @Override
    protected void setData() {
        // Without the extra, the views keep their layout contents. With it, getData() must be
        // non-null, because each setter calls it directly.
        fromBean = (TarotDetailPositiveReverseBean) getIntent().getSerializableExtra("tarot_detail");
        if (fromBean != null) {
            tvName.setText(fromBean.getData().getCardname());
            tvEname.setText(fromBean.getData().getEngname());
            tvSymbol.setText(fromBean.getData().getSymbol());
            tvKeywords.setText(fromBean.getData().getKeywords());
            tvGeneralinfo.setText(fromBean.getData().getGeneralinfo());
            MyImageLoader.withDefault(this, fromBean.getData().getImage(), imageView3);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Runs after ButterKnife.bind so tvBackDetail is already assigned; hiding it removes the
        // only other view routed to onClick.
        tvBackDetail.setVisibility(View.GONE);
    }

    private TarotDetailPositiveReverseBean fromBean;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back_detail)
    TextView tvBackDetail;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ename)
    TextView tvEname;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_keywords)
    TextView tvKeywords;
    @BindView(R.id.tv_generalinfo)
    TextView tvGeneralinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.tv_back_detail})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Only the back image finishes the activity; tv_back_detail is hidden and has no
            // branch here.
            finish();
        }
    }

    @Override
    protected int getLayout() {
        // Uses the same layout resource as UnscrambleActivity, so both bind the same set of view
        // ids.
        return R.layout.fragment_detail_tarot;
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
