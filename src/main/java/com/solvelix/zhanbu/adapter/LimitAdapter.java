/*
 * Feeds a RecyclerView with one header row followed by one row per LimitcarBean.DataBean, so any
 * adapter position p above 0 maps to mList index p - 1. The header holds a nested two-column grid
 * driven by the shared ChannelAdapter, whose item clicks open ProblemSelectionActivity, and a
 * tarot entry that opens TarotActivity. Each list row shows the queue name, keywords, up to two
 * labels and an image, plus a countdown to the item's end time that updates every second. Every
 * click path first asks LoginManager and shows a LoginDialog when the user is not logged in. Once
 * logged in, a row's button asks the server through checkQueue whether to show a ChargeDialog or
 * open TimeLimitActivity.
 */
package com.solvelix.zhanbu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.ChannelBean;
import com.solvelix.zhanbu.bean.CheckBean;
import com.solvelix.zhanbu.bean.LimitcarBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.activity.ProblemSelectionActivity;
import com.solvelix.zhanbu.view.activity.TarotActivity;
import com.solvelix.zhanbu.view.activity.TimeLimitActivity;
import com.solvelix.zhanbu.view.dialog.ChargeDialog;
import com.solvelix.zhanbu.view.dialog.LoginDialog;

import java.io.Serializable;
import java.util.List;

public class LimitAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes from getItemViewType: ITEM_TYPE_HEAD for position 0 only, ITEM_TYPE for
     * every other position.
     */
    public static final int ITEM_TYPE_HEAD = 1;
    public static final int ITEM_TYPE = 2;
    private static final String TAG = "LimitAdapter";
    /**
     * The header grid's adapter; TarotFragment refreshes it through its own LimitAdapter.
     */
    public ChannelAdapter mAdpater;
    private Context mContext;
    /**
     * Recreated on every header bind in initRecyclerView.
     */
    private GridLayoutManager gm;
    private List<LimitcarBean.DataBean> mList;
    /**
     * The same list is handed to the ChannelAdapter and read by position in the header click
     * handler, so grid positions index straight into it.
     */
    private List<ChannelBean.DataBean> mChannelList;


    /**
     * Builds the channel adapter here so the header grid has an adapter ready before position 0 is
     * first bound.
     */
    public LimitAdapter(List<LimitcarBean.DataBean> mList, List<ChannelBean.DataBean> mChannelList, Context context) {
        this.mList = mList;
        this.mContext = context;
        this.mChannelList = mChannelList;
        mAdpater = new ChannelAdapter(mContext, mChannelList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than ITEM_TYPE_HEAD gets the list-row layout; attachToRoot is false
        // because RecyclerView adds the view itself.
        if (viewType == ITEM_TYPE_HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_head, parent, false);
            return new HeadHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_limit, parent, false);
            return new LimitHolder(view);
        }
    }

    /**
     * Runs on every bind of position 0. It attaches mAdpater to the nested grid with two columns
     * and turns off nested scrolling so the grid moves with the outer list. It then installs the
     * channel and tarot click listeners.
     */
    private void initRecyclerView(HeadHolder holder) {
        gm = new GridLayoutManager(mContext, 2);

        // 加粗设置
        holder.tvTarot.getPaint().setFakeBoldText(true);

        holder.rvChannel.setAdapter(mAdpater);
        holder.rvChannel.setLayoutManager(gm);
        holder.rvChannel.setNestedScrollingEnabled(false);

        // Channel id "3" sends Channel_type 101, "4" sends 102, and any other id sends 103; the
        // whole DataBean goes along as the "dataBean" extra, so it must be Serializable or
        // Parcelable for putExtra to accept it.
        mAdpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChannelBean.DataBean dataBean = mChannelList.get(position);

                Intent intent = new Intent(mContext, ProblemSelectionActivity.class);
                if ("3".equals(dataBean.getId())) {
                    intent.putExtra("Channel_type", 101);
                } else if ("4".equals(dataBean.getId())) {
                    intent.putExtra("Channel_type", 102);
                } else {
                    intent.putExtra("Channel_type", 103);
                }
                intent.putExtra("dataBean", dataBean);
                mContext.startActivity(intent);
            }
        });

        // A logged-out user gets a LoginDialog instead; a logged-in user starts TarotActivity with
        // type 10.
        holder.llTarot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginManager.getInstance().getLogin()) {
                    LoginDialog loginDialog = new LoginDialog(mContext);
                    loginDialog.LoginDialog();
                    loginDialog.show();
                } else {
                    Intent intent = new Intent(mContext, TarotActivity.class);
                    intent.putExtra("type", 10);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: --------------------");
        // Position 0 is always the header; the instanceof guard skips header setup if another
        // holder type ever arrives there.
        if (position == 0) {
            if (holder instanceof HeadHolder) {
                initRecyclerView((HeadHolder) holder);
            }
        } else {
            // The cast relies on getItemViewType giving every non-zero position a LimitHolder.
            LimitHolder limitHolder = (LimitHolder) holder;

            // Offset by one for the header: position 1 shows mList.get(0), and position
            // mList.size() shows the last item.
            final LimitcarBean.DataBean mDataBean = mList.get(position - 1);

            // Isstandard 1 hides the badge entirely; any other value shows the limited-time-free
            // text.
            if (mDataBean.getIsstandard() == 1) {
                limitHolder.tvIsStandard.setText("收费");
                limitHolder.tvIsStandard.setVisibility(View.GONE);
            } else {
                limitHolder.tvIsStandard.setText("限时免费");
                limitHolder.tvIsStandard.setVisibility(View.VISIBLE);
            }

            // Only the first list row shows its section title; every other position hides it.
            if (position != 1) {
                limitHolder.tvTitle.setVisibility(View.GONE);
            } else {
                limitHolder.tvTitle.setVisibility(View.VISIBLE);
            }

            // Each bind starts a new countdown that writes into this holder's tvEndTime, in place
            // of the one an earlier bind of this holder started.
            initTime(limitHolder,mDataBean);

            // mDataBean is final so the listener keeps the item bound at this moment and
            // checkQueue receives that item.
            limitHolder.flBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否登录
                    if (!LoginManager.getInstance().getLogin()) {
                        LoginDialog loginDialog = new LoginDialog(mContext);
                        loginDialog.LoginDialog();
                        loginDialog.show();
                    } else {

                        Log.i(TAG, "onClick: ...............");

                        checkQueue(mDataBean);

                    }
                }
            });


            limitHolder.tvQuestionName.setText(mDataBean.getQueuename());

            limitHolder.tvKeywords.setText(mDataBean.getKeywords());

            // A comma means two labels, handled by setLabeName and both shown; without one the
            // whole string goes to the first label and the second is hidden.
            String labelname = mDataBean.getLabelname();

            if (labelname.indexOf(",") != -1) {
                setLabeName(limitHolder, labelname);
                limitHolder.tvLabelName2.setVisibility(View.VISIBLE);
            } else {
                limitHolder.tvLabelName1.setText(labelname);
                limitHolder.tvLabelName2.setVisibility(View.GONE);

            }

            // Loads the queue image into ivQuestion, passing R.mipmap.queue as the default
            // drawable.
            MyImageLoader.withDefault(mContext, mDataBean.getQueueimg(), limitHolder.ivQuestion, R.mipmap.queue, R.mipmap.queue);
        }

    }

    /**
     * The first segment goes to tvLabelName1 and every later segment to tvLabelName2, so with
     * three or more the last one wins: "a,b,c" shows a and c. For "a," split drops the trailing
     * empty string, so only tvLabelName1 is set.
     */
    private void setLabeName(LimitHolder limitHolder, String labelname) {
        String[] split = labelname.split(",");
        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                limitHolder.tvLabelName1.setText(split[i]);
            } else {
                limitHolder.tvLabelName2.setText(split[i]);
            }
        }
    }

    /**
     * Countdown tick interval in milliseconds, so onTick runs about once a second.
     */
    private long ONECE_TIME = 1000; // 倒计时的间隔时间
    /**
     * Shared field that every initTime call overwrites; each timer gets its own copy of the value
     * when it is constructed.
     */
    private long TOTAL_TIME = 0l; // 总共倒计时的时间

    /**
     * Appending "000" to the endtime text turns seconds into milliseconds, e.g. endtime 100
     * becomes 100000. Subtracting the current time leaves the milliseconds still to run, which is
     * the timer's length.
     */
    private void initTime(final LimitHolder holder,LimitcarBean.DataBean dataBean) {

        TOTAL_TIME = Long.valueOf(dataBean.getEndtime() + "000");
        long nowTime = System.currentTimeMillis();


        TOTAL_TIME = TOTAL_TIME - nowTime;

        CountDownTimer mCountDownTimer = new CountDownTimer(TOTAL_TIME, ONECE_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into parts, e.g. 90061000 gives day 1, hour 25
                // % 24 = 1, minute 1501 % 60 = 1, second 90061 % 60 = 1.
                long second = millisUntilFinished / 1000 % 60;
                long minute = (millisUntilFinished / (60 * 1000) % 60);
                long hour = (millisUntilFinished / (60 * 60 * 1000) % 24);
                long day = (millisUntilFinished / (24 * 60 * 60 * 1000));
                holder.tvEndTime.setText("倒计时刷新时间 " + day + "天" + hour + "小时" + minute + "分" + second + "秒");
            }

            // Nothing happens at the end, so the last tick's text stays on screen.
            @Override
            public void onFinish() {

            }
        };

        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        holder.countDownTimer = mCountDownTimer;
        mCountDownTimer.start();


    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty mList still shows the header.
        return mList.size() + 1;
    }

    /**
     * Sends the user id, token and queue id to the server. A null response is ignored, and
     * unparsable JSON shows a toast. Any code other than 200 shows the server's descrp. Status 2
     * opens a ChargeDialog with both beans, and any other status opens TimeLimitActivity. onError
     * shows a toast.
     */
    private void checkQueue(final LimitcarBean.DataBean mDataBean) {

        Log.i(TAG, "checkQueue: mDataBean=" + mDataBean.toString());

        Log.i(TAG, "checkQueue: mDataBean.getId()=" + mDataBean.getId());
        UserServerApi.getQueuesCheck(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), mDataBean.getId(), new TarotCallback() {

            @Override
            public void onError(int code, Exception exception, int id) {
                ToastUtils.show(mContext, "数据请求失败", 2000);
            }

            @Override
            public void onResponse(int id, String response) {

                Log.i(TAG, "onResponse: response=" + response);

                if (response != null) {
                    CheckBean checkBean = JsonTools.fromJson(response, CheckBean.class);

                    Log.i(TAG, "onResponse: checkBean=" + checkBean);

                    if (checkBean != null) {
                        if (checkBean.getCode() != 200) {
                            ToastUtils.showLong(mContext, checkBean.getDescrp());
                        } else {

                            CheckBean.DataBean mData = checkBean.getData();

                            if (mData.getStatus() == 2) {
                                ChargeDialog chargeDialog = new ChargeDialog(mContext);
                                chargeDialog.ChargeDialog(mDataBean, mData);
                                chargeDialog.show();
                            } else {

                                Intent intent = new Intent(mContext, TimeLimitActivity.class);
                                if (mDataBean != null){
                                    // The value is cast to Serializable for the extra, so
                                    // getPositon must return a Serializable object at runtime.
                                    intent.putExtra("mLimitPositon", (Serializable) mDataBean.getPositon());
                                    intent.putExtra("type", 30);
                                    intent.putExtra("type_id", mDataBean.getQid());
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtils.show(mContext,"数据异常",2000);
                                }
                            }
                        }
                    } else {
                        ToastUtils.show(mContext, "数据返回异常", 2000);
                    }
                }

            }
        });

    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE_HEAD;
        } else {
            return ITEM_TYPE;
        }
    }

    /**
     * Header views are filled in by ButterKnife.bind from the generated binding class when the
     * holder is built.
     */
    public static class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tarot)
        TextView tvTarot;

        @BindView(R.id.ll_tarot)
        LinearLayout llTarot;

        @BindView(R.id.rv_channel)
        RecyclerView rvChannel;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Row views are filled in the same way; llHead is bound together with the rest.
     */
    public static class LimitHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.tv_end_time)
        TextView tvEndTime;

        @BindView(R.id.iv_question)
        ImageView ivQuestion;

        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;

        @BindView(R.id.tv_keywords)
        TextView tvKeywords;

        @BindView(R.id.tv_label_name1)
        TextView tvLabelName1;

        @BindView(R.id.tv_label_name2)
        TextView tvLabelName2;

        @BindView(R.id.tv_is_standard)
        TextView tvIsStandard;

        @BindView(R.id.fl_btn)
        FrameLayout flBtn;

        @BindView(R.id.ll_head)
        LinearLayout llHead;

        CountDownTimer countDownTimer;

        public LimitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
