package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.OnItemClickListener;
import com.solvelix.zhanbu.adapter.QuestionAdapter;
import com.solvelix.zhanbu.bean.ChannelBean;
import com.solvelix.zhanbu.bean.QuestionBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道的问题列表：选一个问题后开始占卜
 */
public class ProblemSelectionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_selection)
    RecyclerView rvSelection;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private ChannelBean.DataBean dataBean;
    private List<QuestionBean.DataBean> mList = new ArrayList<>();
    private QuestionAdapter mAdapter;
    private String type_id;

    @Override
    protected int getLayout() {
        return R.layout.activity_problem_selection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        dataBean = (ChannelBean.DataBean) getIntent().getSerializableExtra("dataBean");
        tvTitle.setText(dataBean.getTypename());
        mAdapter = new QuestionAdapter(this, mList);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                type_id = mList.get(position).getId();
                tvStar.setText("开始占卜：" + mList.get(position).getQnames());
            }
        });
        rvSelection.setLayoutManager(new LinearLayoutManager(this));
        rvSelection.setAdapter(mAdapter);
    }

    @Override
    protected void setData() {
        UserServerApi.getQueue(dataBean.getId(), new TarotCallback() {
            @Override
            public void onResponse(int id, String response) {
                QuestionBean questionBean = JsonTools.fromJson(response, QuestionBean.class);
                if (questionBean != null) {
                    if (questionBean.getCode() == 200 && questionBean.getData() != null) {
                        mList.clear();
                        mList.addAll(questionBean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(ProblemSelectionActivity.this, questionBean.getDescrp());
                    }
                }
            }

            @Override
            public void onError(int code, Exception e, int id) {
                ToastUtils.show(ProblemSelectionActivity.this, "数据请求失败", 2000);
            }
        });
    }

    @OnClick({R.id.tv_star, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_star:
                if (type_id == null) {
                    ToastUtils.show(this, "请先选择一个问题", 2000);
                    return;
                }
                Intent intent = new Intent(this, TimeLimitActivity.class);
                intent.putExtra("type_id", type_id);
                intent.putExtra("Channel_type", getIntent().getIntExtra("Channel_type", 103));
                startActivity(intent);
                break;
        }
    }
}
