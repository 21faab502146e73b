/*
 * Shows a list built from two server responses, a channel list and limit-plate data, both held in
 * lists handed to LimitAdapter when the list view is set up. getDate fires both requests, and each
 * callback parses its JSON, refills its own list in place and asks an adapter to redraw. A
 * receiver registered in init reruns getDate whenever a "Refresh" broadcast arrives, and
 * onDestroyView unregisters it.
 */
package com.solvelix.zhanbu.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.LimitAdapter;
import com.solvelix.zhanbu.bean.ChannelBean;
import com.solvelix.zhanbu.bean.LimitcarBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TarotFragment extends BaseFragment {
    @BindView(R.id.rv_limit)
    RecyclerView rvLimit;
    private static final String TAG = "TarotFragment";
    /**
     * Both lists are created once and only ever cleared and refilled, so these list objects stay
     * the ones given to the LimitAdapter constructor.
     */
    private List<ChannelBean.DataBean> mChannelList = new ArrayList<>();
    private List<LimitcarBean.DataBean> mData = new ArrayList<>();
    private LimitcarBean.DataBean mDataBean;
    private LinearLayoutManager lm;
    private LimitAdapter mLimitAdapter;
    private myreceiver myreceiver;
    private IntentFilter intentFilter;

    @Override
    protected int getRes() {
        return R.layout.fragment_tarot;
    }

    @Override
    protected void init(View view) {
        // The adapter must exist before any response arrives, since both callbacks in getDate call
        // through mLimitAdapter.
        initLimitRecyclerView();
        myreceiver = new myreceiver();
        intentFilter = new IntentFilter();
        // Any broadcast with exactly this action string, from any sender, triggers a full reload
        // of both lists.
        intentFilter.addAction("Refresh");
        getContext().registerReceiver(myreceiver, intentFilter);
    }

    /**
     * Inner (non-static) class, so onReceive can call the fragment's getDate directly.
     */
    public class myreceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getDate();
        }
    }

    /**
     * 限行车牌的布局与样式
     */
    private void initLimitRecyclerView() {
        lm = new LinearLayoutManager(getActivity());
        mLimitAdapter = new LimitAdapter(mData, mChannelList, getContext());
        rvLimit.setAdapter(mLimitAdapter);
        rvLimit.setLayoutManager(lm);
    }


    @Override
    protected void initData(View view) {
        getDate();
    }

    /**
     * The two requests are independent: either can finish first, and each updates only its own
     * list.
     */
    private void getDate() {
        UserServerApi.getChannel(new TarotCallback() {
            @Override
            public void onResponse(int id, String response) {
                Log.i(TAG, "onResponse: response=" + response);
                if (response != null && !"".equals(response)) {
                    ChannelBean channelBean = JsonTools.fromJson(response, ChannelBean.class);

                    if (channelBean != null) {
                        if (channelBean.getCode() == 200) {
                            // Clearing before adding replaces the old channels rather than
                            // appending duplicates on every refresh.
                            mChannelList.clear();
                            mChannelList.addAll(channelBean.getData());
                            // This notifies the adapter's mAdpater field, not mLimitAdapter
                            // itself, so the channel change redraws through that inner adapter.
                            mLimitAdapter.mAdpater.notifyDataSetChanged();
                        } else {
                            // Any code other than 200 keeps the current channel list and shows the
                            // server's description instead.
                            ToastUtils.showLong(getActivity(), channelBean.getDescrp());
                        }

                    }
                }
            }

            @Override
            public void onError(int code, Exception error, int id) {

            }
        });

        //获取限行车牌号
        UserServerApi.getLimitCarType(new TarotCallback() {
            @Override
            public void onResponse(int id, String response) {
                Log.i(TAG, "onResponse: response=" + response);
                // Unlike the channel callback, an empty string passes this check and goes on to
                // JsonTools.fromJson.
                if (response != null) {
                    LimitcarBean limitcarBean = JsonTools.fromJson(response, LimitcarBean.class);
                    Log.i(TAG, "onResponse: limitcarBean=" + limitcarBean);
                    if (limitcarBean != null) {
                        if (limitcarBean.getCode() == 200) {
                            List<LimitcarBean.DataBean> data = limitcarBean.getData();
                            Log.i(TAG, "onResponse: data=" + data);
                            // A successful reply with no data keeps the previous plates on screen
                            // instead of clearing them.
                            if (data != null) {
                                mData.clear();
                                mData.addAll(data);
                                mLimitAdapter.notifyDataSetChanged();
                            }

                        } else {
                            ToastUtils.showLong(getContext(), limitcarBean.getDescrp());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, Exception error, int id) {

            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        getContext().unregisterReceiver(myreceiver);
    }
}
