/*
 * Runs a guided tarot reading as a growing list of prompts. The user picks themselves or another
 * person, then taps one action button through the shuffle, cut and draw stages, and each tap is
 * answered by a message on MyHandler, some of them delayed by one second. The shared field step
 * records which stage the next tap belongs to, and the handler both advances step and rewrites the
 * button and the progress bar. At the draw stage the card count taken from the intent decides how
 * many taps are needed, and then a network request fetches the daily reading or the drawn cards. A
 * final tap opens the result screen with the fetched data and posts a record of the reading to the
 * server.
 */
package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.adapter.TarotAdapter;
import com.solvelix.zhanbu.bean.DrawCardBean;
import com.solvelix.zhanbu.bean.TheOneDayBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseActivity;
import com.solvelix.zhanbu.view.dialog.BackDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads its inputs from intent extras: "type" selects the reading (10, 20 or 30), "positon" gives
 * one string row per card slot, "mJustOrBackList" gives one integer per card, and "type_id" and
 * "card_type" are passed on to the server calls.
 */
public class TarotActivity extends BaseActivity {

    private static final String TAG = "TarotActivity";
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.rv_tarot)
    RecyclerView rvTarot;
    @BindView(R.id.tv_action)
    TextView tvAction;

    @BindView(R.id.tv_me)
    TextView tvMe;

    @BindView(R.id.tv_others)
    TextView tvOthers;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_me_or_other)
    LinearLayout llMeOrOther;
    @BindView(R.id.iv_gift_1)
    ImageView ivGift1;
    @BindView(R.id.iv_gift_2)
    ImageView ivGift2;
    @BindView(R.id.iv_gift_3)
    ImageView ivGift3;
    /**
     * Backing list shared with TarotAdapter; addListDate is the only place in this class that
     * grows it.
     */
    private List<String> mList;
    private TarotAdapter mAdapter;
    private LinearLayoutManager manager;
    /**
     * init replaces this with the "type_id" extra, so it is null when that extra is absent;
     * TarotSetLog sends it as the record id for types 2 and 3.
     */
    private String type_id = "";

    /**
     * True from choosing a subject until the finish tap; while it is set, back asks for
     * confirmation through BackDialog instead of opening MainActivity.
     */
    private boolean isTarot = false;
    /**
     * One row per card slot; its size sets cardCount, and TarotSetLog reads columns 0 to 3 of each
     * row.
     */
    private List<List<String>> positon;
    private int isMeOrOthers = 0;//是不是测自己运势    0:测自己运势   1：测他人运势
    private int tarotType = 0;//要进哪种界面  10：今日一占，20：解签，30：解梦

    /**
     * Handler message codes that also serve as values of step; the odd codes are stages that wait
     * for a tap, and the even codes are the in-progress stages that a tap starts.
     */
    private static final int TYPE_SHUFFLE = 101;
    private static final int TYPE_ACTION_SHUFFLE = 102;
    private static final int TYPE_CUT = 103;
    private static final int TYPE_ACTION_CUT = 104;
    private static final int TYPE_DRAW = 105;
    private static final int TYPE_ACTION_DRAW = 106;
    private static final int TYPE_OVER = 107;

    /**
     * Prompts shown in order: index 0 by setData, and indexes 1 to 4 by the shuffle and cut
     * handler cases.
     */
    private String[] tarot = {
            "准备占卜,请选择占卜对象",
            "请集中精神点击下方按钮,开始洗牌",
            "请在心中默述你想求解的问题",
            "点击下方按钮,开始切牌",
            "请集中注意力",
    };
    /**
     * Starts at 0, which matches no case in onViewClicked, so taps on the action button do nothing
     * until a subject has been chosen.
     */
    private int step = 0;
    /**
     * Filled only by getOneDay and passed to OneDayActivity at the finish step of type 10.
     */
    private TheOneDayBean.DataBean data;
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Progress bar markup rendered with Html.fromHtml; each entry colours one more stage, with
     * index 0 for shuffle, 1 for cut and 2 for draw.
     */
    private String[] progressTexts = {"<font color='#023F86'>洗牌</font>···切牌···抽牌",
            "<font color='#023F86'>洗牌···切牌</font>···抽牌",
            "<font color='#023F86'>洗牌···切牌···抽牌</font>"};
    private List<Integer> mJustOrBackList;
    /**
     * Empty means the single-card daily reading; otherwise it holds the decimal number of slots in
     * positon, such as "3", and it is also the count requested from getDrawCard.
     */
    private String cardCount = "";
    /**
     * Taps already spent in a multi-card draw before the last one; onViewClicked compares it with
     * cardCount.
     */
    private int drawnCount;
    /**
     * Cards returned by getDrawCard, in server order; TarotSetLog pairs entry i with positon row
     * i.
     */
    private List<DrawCardBean.DataBean> mDrawCardList = new ArrayList<>();
    /**
     * The number shown in the next "draw card N" prompt; it starts at 1, and each draw tap raises
     * it before the next prompt is posted.
     */
    private int drawNumber = 1;
    /**
     * init overwrites this default with the "card_type" extra, which is null if the extra is
     * missing.
     */
    private String card_type = "1";

    @Override
    protected void setData() {
        // Posts the opening prompt; the subject buttons in llMeOrOther start the rest of the
        // sequence.
        addListDate(tarot[0]);
    }

    /**
     * 添加列表数据
     */
    private void addListDate(String text) {
        // Each prompt is appended and the list scrolls to it, so the newest line stays in view.
        mList.add(text);
        mAdapter.notifyDataSetChanged();
        rvTarot.scrollToPosition(mList.size() - 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tarot;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because every later step here and in the handler uses the bound
        // views.
        ButterKnife.bind(this);
        //状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mList = new ArrayList<>();
        mAdapter = new TarotAdapter(mList, this);
        manager = new LinearLayoutManager(this);
        rvTarot.setLayoutManager(manager);
        rvTarot.setAdapter(mAdapter);
        tarotType = getIntent().getIntExtra("type", 0);
        // Both casts are unchecked, so wrong element types only fail later, where rows or entries
        // are read.
        positon = (List<List<String>>) getIntent().getSerializableExtra("positon");
        mJustOrBackList = (List<Integer>) getIntent().getSerializableExtra("mJustOrBackList");
        type_id = getIntent().getStringExtra("type_id");
        // Without positions cardCount stays empty, which sends the draw tap down the single-card
        // path.
        if (positon != null && positon.size() > 0) {
            cardCount = String.valueOf(positon.size());
        }
        Log.i(TAG, "init: unm=-----"+cardCount);
        card_type = getIntent().getStringExtra("card_type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.tv_action, R.id.tv_me, R.id.tv_others})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // During a reading, back asks through a dialog; otherwise it starts MainActivity
                // without finishing this activity.
                if (isTarot) {
                    BackDialog dialog = new BackDialog(this);
                    dialog.BackDialog();
                    dialog.show();
                } else {
                    startActivity(new Intent(TarotActivity.this, MainActivity.class));
                }
                break;
            case R.id.tv_action:
                // Dispatches on the stage last set by the handler; the in-progress stages have no
                // case, so taps then are ignored, and the button is also disabled during them.
                switch (step) {
                    case TYPE_SHUFFLE:
                        // The same animation object runs on all three gift images, so they turn
                        // together.
                        Animation anim = AnimationUtils.loadAnimation(TarotActivity.this, R.anim.anim_round_rotate);
                        LinearInterpolator interpolator = new LinearInterpolator();
                        anim.setInterpolator(interpolator);
                        if (anim != null) {
                            ivGift1.startAnimation(anim);
                            ivGift2.startAnimation(anim);
                            ivGift3.startAnimation(anim);
                        }
                        mHandler.sendEmptyMessage(TYPE_ACTION_SHUFFLE);
                        break;
                    case TYPE_CUT:
                        mHandler.sendEmptyMessage(TYPE_ACTION_CUT);
                        break;
                    case TYPE_DRAW:
                        // Raised before the handler builds the next prompt, so after the first tap
                        // the prompt reads "第2张".
                        drawNumber++;
                        if ("".equals(cardCount)) {//一天一占
                            tvAction.setText("正在抽牌...");
                            tvAction.setEnabled(false);
                            Log.i(TAG, "onViewClicked: choupai");
                            mHandler.sendEmptyMessageDelayed(TYPE_ACTION_DRAW, 1000);
                        } else {//多牌占卜时候
                            // Worked example with cardCount "3": taps one and two find
                            // drawnCount+1 equal to 1 and 2, so they post TYPE_DRAW again and
                            // raise drawnCount to 1 and 2; tap three finds 3 and posts
                            // TYPE_ACTION_DRAW, giving three taps for three cards.
                            if (drawnCount + 1 != Integer.valueOf(cardCount)) {
                                tvAction.setText("正在抽牌...");
                                tvAction.setEnabled(false);
                                mHandler.sendEmptyMessageDelayed(TYPE_DRAW, 1000);
                                drawnCount++;
                            } else {
                                tvAction.setText("正在抽牌...");
                                tvAction.setEnabled(false);
                                mHandler.sendEmptyMessageDelayed(TYPE_ACTION_DRAW, 1000);
                            }
                        }
                        break;
                    case TYPE_OVER:
                        // The tap on "完成" hands off to the handler, which opens the result screen.
                        mHandler.sendEmptyMessage(TYPE_OVER);
                        break;
                }
                break;
            case R.id.tv_me:
                isMeOrOthers = 0;
                tarotAction();
                break;
            case R.id.tv_others:
                isMeOrOthers = 1;
                tarotAction();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; other keys keep their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (isTarot) {
            BackDialog dialog = new BackDialog(TarotActivity.this);
            dialog.BackDialog();
            dialog.show();
            // The dialog is shown and false is returned, so this back press is not reported as
            // consumed.
            return false;
        }
        // Outside a reading, back opens MainActivity and reports the key as consumed.
        startActivity(new Intent(TarotActivity.this, MainActivity.class));
        return true;
    }

    /**
     * 占卜
     */
    private void tarotAction() {
        // Set before the first message, so a back press during the staged delays already asks for
        // confirmation.
        isTarot = true;
        llMeOrOther.setVisibility(View.GONE);
        mHandler.sendEmptyMessage(TYPE_SHUFFLE);
    }

    /**
     * Applies every stage change on the thread that created it, and delayed sends give the
     * one-second pauses. It holds the activity weakly and skips any message once that reference is
     * cleared, while the case bodies work on the enclosing instance's fields.
     */
    public class MyHandler extends Handler {
        private final WeakReference<TarotActivity> mActivty;

        private MyHandler(TarotActivity activity) {
            mActivty = new WeakReference<TarotActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TarotActivity activity = mActivty.get();
            if (activity != null) {
                switch (msg.what) {
                    case TYPE_SHUFFLE:
                        // Reveals the action button and waits for the shuffle tap.
                        tvAction.setVisibility(View.VISIBLE);
                        addListDate(tarot[1]);
                        tvAction.setText("洗牌");
                        step = TYPE_SHUFFLE;
                        tvProgress.setText(Html.fromHtml(progressTexts[0]));
                        break;
                    case TYPE_ACTION_SHUFFLE:
                        tvAction.setText("正在洗牌...");
                        addListDate(tarot[2]);
                        tvAction.setEnabled(false);
                        step = TYPE_ACTION_SHUFFLE;
                        // The button stays disabled for one second, and then the cut stage enables
                        // it again.
                        mHandler.sendEmptyMessageDelayed(TYPE_CUT, 1000);
                        break;
                    case TYPE_CUT:
                        tvProgress.setText(Html.fromHtml(progressTexts[1]));
                        addListDate(tarot[3]);
                        tvAction.setEnabled(true);
                        tvAction.setText("切牌");
                        step = TYPE_CUT;
                        break;
                    case TYPE_ACTION_CUT:
                        tvAction.setText("正在切牌...");
                        addListDate(tarot[4]);
                        tvAction.setEnabled(false);
                        step = TYPE_ACTION_CUT;
                        // Same pattern as shuffle: one second disabled, then the draw stage
                        // enables the button.
                        mHandler.sendEmptyMessageDelayed(TYPE_DRAW, 1000);
                        break;
                    case TYPE_DRAW:
                        tvProgress.setText(Html.fromHtml(progressTexts[2]));
                        tvAction.setEnabled(true);
                        tvAction.setText("抽牌");
                        // Also reached again for each further card of a multi-card reading, each
                        // time with the raised drawNumber.
                        addListDate("点击下方按钮抽取第" + drawNumber + "张牌");
                        step = TYPE_DRAW;
                        break;
                    case TYPE_ACTION_DRAW:
                        //网络请求返回值进行页面跳转
                        step = TYPE_ACTION_DRAW;
                        // Types other than 10, 20 and 30 start no request and leave the button
                        // disabled.
                        switch (tarotType) {
                            case 10:
                                getOneDay();
                                break;
                            case 20:
                                // Types 20 and 30 both fetch cardCount cards of card_type; they
                                // differ only in the log type sent at the finish step.
                                getQuestion(cardCount);//解签
                                break;
                            case 30:
                                getQuestion(cardCount);//解梦
                                break;
                        }
                        break;
                    case TYPE_OVER:
                        Log.i(TAG, "tarotType=" + tarotType);
                        // Cleared first, so a back press after the hand-off goes straight to
                        // MainActivity.
                        isTarot = false;
                        tvAction.setEnabled(false);
                        switch (tarotType) {
                            case 10:
                                //今日抽牌
                                Intent intent = new Intent(TarotActivity.this, OneDayActivity.class);
                                intent.putExtra("data", data);
                                startActivity(intent);
                                // data is non-null here, because getOneDay moves to TYPE_OVER only
                                // when data is non-null. The daily reading is logged by its id and
                                // this activity finishes; types 20 and 30 leave it open.
                                TarotSetLog(1, data.getId());

                                finish();
                                break;
                            case 20:
                                //解签
                                Intent intent1 = new Intent(TarotActivity.this, QuestionShowActivity.class);
                                // Extras are read again from the current intent, which onNewIntent
                                // can replace, rather than from the fields set in init.
                                intent1.putExtra("positon", (Serializable) getIntent().getSerializableExtra("positon"));
                                intent1.putExtra("DrawCard", (Serializable) mDrawCardList);
                                intent1.putExtra("mJustOrBackList", (Serializable) getIntent().getSerializableExtra("mJustOrBackList"));
                                // Falls back to 103 when the caller gave no channel.
                                intent1.putExtra("Channel_type", getIntent().getIntExtra("Channel_type",103));
                                startActivity(intent1);
                                TarotSetLog(2, type_id);
                                break;
                            case 30:
                                //解梦

                                Intent intent2 = new Intent(TarotActivity.this, QuestionShowActivity.class);
                                intent2.putExtra("positon", (Serializable) getIntent().getSerializableExtra("positon"));
                                intent2.putExtra("DrawCard", (Serializable) mDrawCardList);
                                intent2.putExtra("mJustOrBackList", (Serializable) getIntent().getSerializableExtra("mJustOrBackList"));
                                intent2.putExtra("Channel_type", getIntent().getIntExtra("Channel_type",103));
                                startActivity(intent2);
                                TarotSetLog(3, type_id);
                                break;
                        }

                        break;

                }
            }
        }


    }

    /**
     * 保存排盘记录
     */
    private void TarotSetLog(int type, String queueid) {
        Log.i(TAG, "TarotSetLog: queueid=" + queueid);
        String details = "";
        // Type 1 logs only the daily id. Other types build one entry per slot, and when queueid is
        // null details stays empty but the request is still sent.
        if (type == 1) {
            details = queueid;
        } else if (queueid != null) {
            // Worked example for row ["a","b","c","d"] with card id 7 and flag 0: columns 0 and 1
            // add "a," and "b,", column 2 adds "c", and column 3 adds ",7,0" in place of "d",
            // giving "a,b,c,7,0". Rows are joined with "-", and mDrawCardList and mJustOrBackList
            // need at least as many entries as positon has rows.
            for (int i = 0; i < positon.size(); i++) {
                for (int j = 0; j < positon.get(i).size(); j++) {
                    if (j == 3) {
                        details += "," + mDrawCardList.get(i).getId() + "," + String.valueOf(mJustOrBackList.get(i));
                    } else if (j == 2) {
                        details += positon.get(i).get(j);
                    } else {
                        details += (positon.get(i).get(j) + ",");
                    }
                }
                if (positon.size() - 1 != i) {
                    details += "-";
                }
            }
        }
        Log.i(TAG, "TarotSetLog: details=" + details+",TarotSetLog: queueid= "+queueid);
        // Success is only shown as a toast, and onError does nothing.
        UserServerApi.getQueuesLog(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), String.valueOf(type), queueid, details, new TarotCallback() {
            @Override
            public void onResponse(int id, String result) {
                Log.i(TAG, "TarotSetLog: id=" + id + ",TarotSetLog: response= " + result);
                ToastUtils.show(TarotActivity.this, "成功", 1000);
            }

            @Override
            public void onError(int code, Exception e, int id) {

            }
        });

    }

    /**
     * 解牌解梦获取抽牌
     */
    private void getQuestion(String cardCount) {
        // Requests cardCount cards of card_type; a non-empty reply is appended to mDrawCardList,
        // and each held card image is preloaded at 150 by 260.
        UserServerApi.getDrawCard(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), cardCount, card_type, new TarotCallback() {
            @Override
            public void onError(int code, Exception e, int id) {
                drawFailed();
            }

            @Override
            public void onResponse(int id, String response) {
                if (response != null) {
                    DrawCardBean drawCardBean = JsonTools.fromJson(response, DrawCardBean.class);
                    Log.i(TAG, "onResponse: drawCardBean=" + drawCardBean);

                    if (drawCardBean != null) {
                        List<DrawCardBean.DataBean> data = drawCardBean.getData();
                        if (data != null && data.size() > 0) {
                            mDrawCardList.addAll(data);
                            for (DrawCardBean.DataBean dataBean : mDrawCardList) {
                                String imgAddress = dataBean.getImage();
                                MyImageLoader.withPreloading(TarotActivity.this, imgAddress, 150, 260);
                            }
                        }
                    }
                }
                // A null reply, a null bean or empty data all leave the list empty and route to
                // drawFailed instead of the finish button.
                if (mDrawCardList.isEmpty()) {
                    drawFailed();
                    return;
                }
                step = TYPE_OVER;
                tvAction.setText("完成");
                tvAction.setEnabled(true);
            }
        });

    }

    /**
     * 抽牌请求失败: 提示并恢复抽牌按钮, 再点可重新抽牌
     */
    private void drawFailed() {
        ToastUtils.show(TarotActivity.this, "数据请求失败", 2000);
        // Returning step to TYPE_DRAW lets the next tap repeat the request; in a multi-card
        // reading drawnCount is still one short of cardCount, so that tap goes straight to
        // TYPE_ACTION_DRAW.
        step = TYPE_DRAW;
        tvAction.setText("抽牌");
        tvAction.setEnabled(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls, such as those in the finish step,
        // see its extras; the fields filled by init are not refreshed.
        setIntent(intent);
    }

    /**
     * 今日一占
     */
    private void getOneDay() {
        UserServerApi.getOneDay(LoginManager.getInstance().getUserID(), LoginManager.getInstance().getToken(), new TarotCallback() {
            @Override
            public void onError(int code, Exception e, int id) {
                Log.i(TAG, "onResponse: code=" + code + ",e=" + e);
                drawFailed();
            }

            @Override
            public void onResponse(int id, String response) {
                Log.i(TAG, "onResponse: response=" + response.toString());
                // An empty reply, a null bean or null data leaves step at TYPE_ACTION_DRAW, so the
                // check below restores the draw button.
                if (!"".equals(response)) {
                    TheOneDayBean bean = JsonTools.fromJson(response, TheOneDayBean.class);
                    if (bean != null) {
                        data = bean.getData();
                        Log.i(TAG, "onResponse: data=" + data);

                        if (data != null) {
                            step = TYPE_OVER;
                            tvAction.setText("完成");
                            tvAction.setEnabled(true);
                        }
                    }
                }
                if (step != TYPE_OVER) {
                    drawFailed();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the Umeng analytics SDK can track the time
        // this screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending stage messages, delayed ones included, so none runs after destroy, then
        // stops the gift rotation.
        mHandler.removeCallbacksAndMessages(null);
        ivGift1.clearAnimation();
        ivGift2.clearAnimation();
        ivGift3.clearAnimation();
    }
}
