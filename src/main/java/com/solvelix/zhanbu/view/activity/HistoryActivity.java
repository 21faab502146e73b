/*
 * Lists the signed-in user's past divination records in a RecyclerView, fetched page by page
 * through UserServerApi.getUserDivination. loadFirstPage replaces the list contents with one page;
 * it runs on first display and on pull-to-refresh. loadNextPage appends the next page when the
 * list is scrolled to its last item. Both callbacks change the shared mList, which the adapter
 * also holds, and then call notifyDataSetChanged. The page counter and the isLoading flag are
 * shared between the scroll listener and these callbacks. An empty result shows tvD in place of
 * the list.
 */
package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.HistoryAdapter;
import com.solvelix.zhanbu.bean.UserDivinationBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class HistoryActivity extends BaseActivity {
    private static final String TAG = "HistoryActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_his)
    RecyclerView rvHis;
    @BindView(R.id.tv_d)
    TextView tvD;
    @BindView(R.id.refresh_his)
    SwipeRefreshLayout refreshHis;
    private HistoryAdapter mAdapter;
    /**
     * init passes this same instance to HistoryAdapter, so it is cleared and filled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<UserDivinationBean.DataBean.ListBean> mList;

    @Override
    protected void setData() {
        loadFirstPage();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Starts MainActivity rather than calling finish() as the other screens' back buttons do.
        startActivity(new Intent(HistoryActivity.this, MainActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_history;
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

    private LinearLayoutManager lm;
    /**
     * One-based page number, sent to the server as a string. onRefresh resets it to 1, and the
     * scroll listener increments it before each loadNextPage.
     */
    private int page = 1;
    /**
     * The scroll listener sets this before a next-page request, and both loadNextPage callbacks
     * clear it, so the listener issues at most one such request at a time.
     */
    private boolean isLoading = false;
    private void loadNextPage() {
        UserServerApi.getUserDivination(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), String.valueOf(page),
                new TarotCallback() {
                    @Override
                    public void onError(int code, Exception e, int id) {
                        // Clearing the flag lets the next scroll to the end send another request.
                        isLoading = false;
                        if (refreshHis != null && refreshHis.isRefreshing()) {
                            refreshHis.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(int id, String response) {
                        isLoading = false;
                        if (response != null) {
                            if (refreshHis != null && refreshHis.isRefreshing()) {
                                refreshHis.setRefreshing(false);
                            }
                            UserDivinationBean bean = JsonTools.fromJson(response, UserDivinationBean.class);
                            // If the body cannot be parsed, handling stops with no message. A
                            // non-200 code shows the server's descrp text instead.
                            if (bean == null) return;
                            if (bean.getCode() != 200) {
                                ToastUtils.showLong(HistoryActivity.this, bean.getDescrp());
                                return;
                            }
                            UserDivinationBean.DataBean data = bean.getData();
                            if (data != null) {
                                // Appends rather than clears, so pages accumulate. If each page
                                // returns 10 items, mList holds 20 after pages 1 and 2.
                                mList.addAll(data.getList());
                                Log.i(TAG, "onResponse: mList=" + mList);
                                // Decided on the whole accumulated list, so an empty later page
                                // still leaves earlier rows visible.
                                if (mList.size() == 0) {
                                    tvD.setVisibility(View.VISIBLE);
                                    rvHis.setVisibility(View.GONE);
                                } else {
                                    tvD.setVisibility(View.GONE);
                                    rvHis.setVisibility(View.VISIBLE);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void init(Bundle bundle) {
        ButterKnife.bind(this);
        // Shows the list and hides the empty-state text until the first response decides between
        // them.
        tvD.setVisibility(View.GONE);
        rvHis.setVisibility(View.VISIBLE);
        mList = new ArrayList<>();
        lm = new LinearLayoutManager(this);
        mAdapter = new HistoryAdapter(HistoryActivity.this,mList);
        rvHis.setAdapter(mAdapter);
        rvHis.setLayoutManager(lm);
        refreshHis.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loadFirstPage so that the refresh requests page 1 and its response
                // replaces the accumulated list.
                page = 1;
                loadFirstPage();
            }
        });
        rvHis.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 10 items, scrolling until index 9 is completely visible gives 9 == 10 - 1.
                // The page then goes from 1 to 2 and loadNextPage runs; isLoading blocks further
                // triggers until its callback returns.
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (!isLoading && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    // 加载更多数据
                    isLoading = true;
                    page++;
                    loadNextPage();
                }
            }
        });

    }

    private void loadFirstPage() {
        // Unlike loadNextPage, this request neither checks nor changes isLoading.
        UserServerApi.getUserDivination(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), String.valueOf(page),
                new TarotCallback() {
                    @Override
                    public void onError(int code, Exception e, int id) {
                        if (refreshHis != null && refreshHis.isRefreshing()) {
                            refreshHis.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(int id, String response) {
                        if (response != null) {
                            if (refreshHis != null && refreshHis.isRefreshing()) {
                                refreshHis.setRefreshing(false);
                            }
                            Log.i(TAG, "onResponse: response=" + response);
                            UserDivinationBean bean = JsonTools.fromJson(response, UserDivinationBean.class);
                            if (bean == null) return;
                            if (bean.getCode() != 200) {
                                ToastUtils.showLong(HistoryActivity.this, bean.getDescrp());
                                return;
                            }
                            UserDivinationBean.DataBean data = bean.getData();
                            Log.i(TAG, "onResponse: data=" + data);
                            if (data != null) {
                                // Clearing before addAll makes this a replacement, so a refresh
                                // after several pages drops the list back to one page.
                                mList.clear();
                                mList.addAll(data.getList());
                                Log.i(TAG, "onResponse: mList=" + mList);
                                if (mList.size() == 0) {
                                    tvD.setVisibility(View.VISIBLE);
                                    rvHis.setVisibility(View.GONE);
                                } else {
                                    tvD.setVisibility(View.GONE);
                                    rvHis.setVisibility(View.VISIBLE);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
