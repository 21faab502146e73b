/*
 * 故事列表界面 showing a big deck grid and a small deck grid, each with a progress line, filled from one
 * tarot list request. init sets up both lists and registers a receiver for the "Refresh" action,
 * and onDestroyView unregisters it again. initData, pull-to-refresh, refresh() and the receiver
 * all go through getStoryList, which refills mPokerList and minList in place and then notifies
 * both adapters. The small deck data is flattened into one list where each group is a full-width
 * header row followed by its cards. A tap asks for login first, then opens the card cover, an
 * unlock dialog or the group's story page.
 */
package com.solvelix.zhanbu.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.OnItemClickListener;
import com.solvelix.zhanbu.adapter.StoryMinPokerAdapter;
import com.solvelix.zhanbu.adapter.StoryPokerAdapter;
import com.solvelix.zhanbu.bean.DataBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.activity.StoryActivity;
import com.solvelix.zhanbu.view.activity.TarotCoverActivity;
import com.solvelix.zhanbu.view.base.BaseFragment;
import com.solvelix.zhanbu.view.dialog.LoginDialog;
import com.solvelix.zhanbu.view.dialog.UnlockDialog;
import com.solvelix.zhanbu.view.ui.GridSpacingItemDecoration;
import com.solvelix.zhanbu.view.ui.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 故事列表界面
 */
public class StorysFragment extends BaseFragment {
    private static final String TAG = "StorysFragment";
    @BindView(R.id.tv_large_deck_progress)
    TextView tvLargeDeckProgress;
    @BindView(R.id.rv_large_deck_list)
    RecyclerView rvLargeDeckList;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_small_deck_progress)
    TextView tvSmallDeckProgress;
    @BindView(R.id.rv_small_deck_list)
    RecyclerView rvSmallDeckList;
    @BindView(R.id.tv_big)
    TextView tvBig;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.sr_Refresh)
    SwipeRefreshLayout srRefresh;
    /**
     * Registered on the context in init and unregistered in onDestroyView, so these two calls must
     * stay paired.
     */
    private myreceiver myreceiver;
    private IntentFilter intentFilter;
    /**
     * The same list instance is handed to mBigAdapter, so it is only ever cleared and refilled,
     * never replaced.
     */
    private List<DataBean.DataBeans.BigBean.CardlistBean> mPokerList;
    private StoryPokerAdapter mBigAdapter;
    private MyGridLayoutManager glm;
    private MyGridLayoutManager glm1;
    /**
     * Kept from the last response so that a tap on a small deck header can look up its group by
     * dackid.
     */
    private List<DataBean.DataBeans.SmallBean.SonBean> son; //小牌组集合

    @Override
    protected void init(View v) {
        initRecyclerView();
        // The spinner is stopped again in both the error and the response callbacks of
        // getStoryList.
        srRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getStoryList();
            }
        });
        tvBig.getPaint().setFakeBoldText(true);
        tvMin.getPaint().setFakeBoldText(true);
        //注册广播
        myreceiver = new myreceiver();
        intentFilter = new IntentFilter();

        // Any broadcast sent with action "Refresh" reloads the list through myreceiver.
        intentFilter.addAction("Refresh");


        getContext().registerReceiver(myreceiver, intentFilter);

    }


    private StoryMinPokerAdapter mMinAdapter;
    /**
     * Mixed list of header rows (id "type0404") and cards, shared with mMinAdapter and refilled in
     * place.
     */
    private List<DataBean.DataBeans.BigBean.CardlistBean> minList;


    private void initRecyclerView() {
        mPokerList = new ArrayList<>();
        minList = new ArrayList<>();
        // Both grids use three columns; glm1 also gets the header span rule below.
        glm = new MyGridLayoutManager(getActivity(), 3);
        glm1 = new MyGridLayoutManager(getActivity(), 3);
        glm.setOrientation(OrientationHelper.VERTICAL);
        glm1.setOrientation(OrientationHelper.VERTICAL);
        mBigAdapter = new StoryPokerAdapter(mPokerList, getContext());
        mMinAdapter = new StoryMinPokerAdapter(minList, getContext());


        rvLargeDeckList.setLayoutManager(glm);
        rvLargeDeckList.setAdapter(mBigAdapter);

        rvLargeDeckList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                rvLargeDeckList.canScrollVertically(dy);
            }
        });
        // Both lists stop dispatching nested scroll events to a scrolling parent.
        rvLargeDeckList.setNestedScrollingEnabled(false);
        rvSmallDeckList.setNestedScrollingEnabled(false);

        //大牌组点击
        mBigAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Without a login the tap only shows the login dialog.
                if (!LoginManager.getInstance().getLogin()) {
                    LoginDialog loginDialog = new LoginDialog(getContext());
                    loginDialog.LoginDialog();
                    loginDialog.show();
                    return;
                }

                // Only isshow == 1 counts as opened here; any other value offers the unlock dialog
                // for that card id.
                if (mPokerList.get(position).getIsshow() == 1) {

                    DataBean.DataBeans.BigBean.CardlistBean cardlistBean = mPokerList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("card_id", cardlistBean.getId());

                    intent.setClass(getContext(), TarotCoverActivity.class);
                    startActivity(intent);

                } else {
                    UnlockDialog unlockDialog = new UnlockDialog(getContext());
                    unlockDialog.unlockDialog(mPokerList.get(position).getId());
                    unlockDialog.show();
                }

            }
        });


        //小牌组点击

        mMinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                if (!LoginManager.getInstance().getLogin()) {
                    LoginDialog loginDialog = new LoginDialog(getContext());
                    loginDialog.LoginDialog();
                    loginDialog.show();
                    return;
                }

                // Header rows are told apart from cards by the id "type0404" set in getStoryList.
                DataBean.DataBeans.BigBean.CardlistBean cardlistBean = minList.get(position);
                if (cardlistBean.getId().equals("type0404")) {
                    DataBean.DataBeans.SmallBean.SonBean sonBean = null;

                    String dackid = cardlistBean.getDackid();
                    // The scan runs backwards and overwrites on each match, so when several groups
                    // share the id the one with the lowest index wins.
                    for (int j = son.size() - 1; j >= 0; j--) {
                        if (son.get(j).getId().equals(dackid)) {
                            sonBean = son.get(j);
                        }
                    }
                    Log.i(TAG, "onItemClick: 点击牌组调转==" + sonBean.toString());


                    Intent intent = new Intent();
                    // The whole group object goes to StoryActivity under the key "sonBean".
                    intent.putExtra("sonBean", sonBean);
                    intent.setClass(getContext(), StoryActivity.class);
                    startActivity(intent);
                } else {

                    // jump d-tail

                    if (minList.get(position).getIsshow() == 0) {
                        unlockDialog = new UnlockDialog(getContext());
                        unlockDialog.unlockDialog(minList.get(position).getId());
                        unlockDialog.show();
                    } else {

                        Intent intent = new Intent();
                        intent.putExtra("card_id", cardlistBean.getId());

                        intent.setClass(getContext(), TarotCoverActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        rvSmallDeckList.setLayoutManager(glm1);
        // A header spans all 3 columns and a card spans 1. Example: a group with 4 cards takes a
        // header row, a row of 3 cards and a row with 1 card.
        glm1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return minList.get(position).getId().equals("type0404") ? 3 : 1;
            }
        });
        rvSmallDeckList.setAdapter(mMinAdapter);

        // Only the big deck list gets this spacing decoration.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, 30, true);
        rvLargeDeckList.addItemDecoration(gridSpacingItemDecoration);
    }

    private UnlockDialog unlockDialog;

    @Override
    protected void initData(View v) {
        getStoryList();
    }

    /**
     * Public entry point so that code outside the fragment can reload the list.
     */
    public void refresh() {
        getStoryList();
    }

    /**
     * @function 获取故事列表
     */

    private void getStoryList() {
        // The request is sent with the current user id and token, even when no one is logged in.
        UserServerApi.getTarotList(LoginManager.getInstance().getUserID(),
                LoginManager.getInstance().getToken(),
                new TarotCallback() {
                    @Override
                    public void onError(int code, Exception exception, int id) {
                        // srRefresh is nulled by the view binding's unbind, so a reply that
                        // arrives after the view is destroyed must not touch it.
                        if (srRefresh != null && srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onResponse(int id, String response) {

                        Log.i(TAG, "onResponse: response=" + response);

                        if (srRefresh != null && srRefresh.isRefreshing()) {
                            srRefresh.setRefreshing(false);
                        }
                        // When parsing yields null nothing happens at all; a code other than 200
                        // only shows the server's descrp as a toast.
                        DataBean dataBean = JsonTools.fromJson(response, DataBean.class);
                        if (dataBean != null) {
                            if (dataBean.getCode() == 200) {
                                DataBean.DataBeans data = dataBean.getData();
                                if (data != null) {
                                    // Shown as finished/total, for example "牌面开启进度: 5/22".
                                    tvLargeDeckProgress.setText("牌面开启进度: " + data.getBig().getFinishtotal() + "/" + dataBean.getData().getBig().getTotal());

                                    Log.i(TAG, "onResponse: 大....牌面开启进度: " + data.getBig().getFinishtotal() + "/" + dataBean.getData().getBig().getTotal());

                                    tvSmallDeckProgress.setText("牌面开启进度: " + data.getSmall().getFinishtotal() + "/" + dataBean.getData().getSmall().getTotal());
                                    Log.i(TAG, "onResponse: 小...牌面开启进度: " + data.getSmall().getFinishtotal() + "/" + dataBean.getData().getSmall().getTotal());
                                    Log.i(TAG, "onResponse: userid=..." + LoginManager.getInstance().getUserID());
                                    // Clear then addAll keeps the instance that the adapter
                                    // already holds.
                                    mPokerList.clear();
                                    //大牌组数据
                                    mPokerList.addAll(data.getBig().getCardlist());
                                    initLargeDeckList(mPokerList.size());

                                    //小牌组数据
                                    son = data.getSmall().getSon();
                                    minList.clear();
                                    // Groups are added last to first. Example: son [A, B] gives
                                    // minList [header B, B's cards, header A, A's cards].
                                    for (int j = son.size() - 1; j >= 0; j--) {
                                        DataBean.DataBeans.SmallBean.SonBean sonBean = son.get(j);
                                        List<DataBean.DataBeans.BigBean.CardlistBean> cardlist = sonBean.getCardlist();
                                        DataBean.DataBeans.BigBean.CardlistBean typebean = new DataBean.DataBeans.BigBean.CardlistBean();
                                        typebean.setCardname(sonBean.getDeckname()); //牌组名称
                                        typebean.setId("type0404");
                                        // The header copies its dackid from the first card, so
                                        // every group needs at least one card; an empty cardlist
                                        // makes get(0) throw.
                                        typebean.setDackid(cardlist.get(0).getDackid());//相同的dackid
                                        minList.add(typebean);
                                        minList.addAll(cardlist);
                                    }
                                }
                                // This still runs on a 200 reply with null data, in which case the
                                // lists are unchanged.
                                mBigAdapter.notifyDataSetChanged();
                                mMinAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showLong(getContext(), dataBean.getDescrp());

                            }
                        }

                    }
                });
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected int getRes() {
        return R.layout.fragment_storys;
    }

    /**
     * The views are unbound first, and then the receiver that init registered is removed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        getContext().unregisterReceiver(myreceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view that the base class inflated from getRes, so it must come after
        // the super call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initLargeDeckList(int size) {

    }


    /**
     * @function 广播
     */
    public class myreceiver extends BroadcastReceiver {

        /**
         * As an inner class it calls getStoryList on the fragment that created it.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            getStoryList();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user while logged out, the login dialog
        // pops up.
        if (isVisibleToUser) {//相当于Fragment的onResume

            if (!LoginManager.getInstance().getLogin()) {
                LoginDialog loginDialog = new LoginDialog(getContext());
                loginDialog.LoginDialog();
                loginDialog.show();
                return;
            }

        }
    }
}
