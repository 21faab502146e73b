package com.solvelix.zhanbu.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.OnItemClickListener;
import com.solvelix.zhanbu.adapter.StoryPokerAdapter;
import com.solvelix.zhanbu.bean.DataBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.view.base.BaseActivity;
import com.solvelix.zhanbu.view.dialog.LoginDialog;
import com.solvelix.zhanbu.view.dialog.UnlockDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 小牌组的一组牌
 */
public class StoryActivity extends BaseActivity {
    private DataBean.DataBeans.SmallBean.SonBean sonBean;
    private List<DataBean.DataBeans.BigBean.CardlistBean> mList = new ArrayList<>();
    private StoryPokerAdapter mAdapter;
    //解锁后刷新
    private BroadcastReceiver myreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getStoryList();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_story;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        sonBean = (DataBean.DataBeans.SmallBean.SonBean) getIntent().getSerializableExtra("sonBean");
        ((TextView) findViewById(R.id.tv_title)).setText(sonBean.getDeckname());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mList.addAll(sonBean.getCardlist());
        mAdapter = new StoryPokerAdapter(mList, this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!LoginManager.getInstance().getLogin()) {
                    LoginDialog loginDialog = new LoginDialog(StoryActivity.this);
                    loginDialog.LoginDialog();
                    loginDialog.show();
                    return;
                }
                if (mList.get(position).getIsshow() == 1) {
                    Intent intent = new Intent(StoryActivity.this, TarotCoverActivity.class);
                    intent.putExtra("card_id", mList.get(position).getId());
                    startActivity(intent);
                } else {
                    UnlockDialog unlockDialog = new UnlockDialog(StoryActivity.this);
                    unlockDialog.unlockDialog(mList.get(position).getId());
                    unlockDialog.show();
                }
            }
        });
        RecyclerView rvStory = findViewById(R.id.rv_story);
        rvStory.setLayoutManager(new GridLayoutManager(this, 3));
        rvStory.setAdapter(mAdapter);
        registerReceiver(myreceiver, new IntentFilter("Refresh"));
    }

    @Override
    protected void setData() {
    }

    private void getStoryList() {
        UserServerApi.getTarotList(LoginManager.getInstance().getUserID(),
                LoginManager.getInstance().getToken(), new TarotCallback() {
                    @Override
                    public void onResponse(int id, String response) {
                        DataBean dataBean = JsonTools.fromJson(response, DataBean.class);
                        if (dataBean != null && dataBean.getCode() == 200 && dataBean.getData() != null) {
                            for (DataBean.DataBeans.SmallBean.SonBean son : dataBean.getData().getSmall().getSon()) {
                                if (son.getId().equals(sonBean.getId())) {
                                    mList.clear();
                                    mList.addAll(son.getCardlist());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Exception e, int id) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myreceiver);
    }
}
