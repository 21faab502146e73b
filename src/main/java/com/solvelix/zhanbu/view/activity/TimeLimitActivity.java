/*
 * Shows one spread fetched from the server and forwards its data to TarotActivity when the start
 * view is tapped. init reads type_id, type and an optional mLimitPositon list from the launching
 * intent. setData requests the spread with those values. On a 200 response it fills the title,
 * image, keywords, labels, details and explanation, and keeps qid, card_type, positon and
 * mJustOrBackList for the click. Type 30 requests "2" and later forwards the intent-supplied
 * positions; any other type requests "1" and forwards the server positions. Request errors and
 * non-200 codes only show a toast.
 */
package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.QueueDetailBean;
import com.solvelix.zhanbu.date.api.UserServerApi;
import com.solvelix.zhanbu.date.net.TarotCallback;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.userhelper.LoginManager;
import com.solvelix.zhanbu.utils.JsonTools;
import com.solvelix.zhanbu.utils.ToastUtils;
import com.solvelix.zhanbu.view.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeLimitActivity extends BaseActivity {
    private static final String TAG = "TimeLimitActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_Label1)
    TextView tvLabel1;
    @BindView(R.id.tv_Label2)
    TextView tvLabel2;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.iv_poker)
    ImageView ivPoker;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_star)
    TextView tvStar;

    /**
     * Id sent with the request; the id forwarded to the next screen is the response's qid instead.
     */
    private String type_id;
    /**
     * Set only by a successful response and null until then, which onViewClicked checks before
     * starting the reading.
     */
    private String qid;
    private int type;
    /**
     * Positions from the server response; in each inner list, the entry at index 3 is the line
     * shown in the explanation.
     */
    private List<List<String>> positon = new ArrayList<>();
    /**
     * Positions passed in by the launcher, forwarded only when type is 30.
     */
    private List<List<String>> mLimitPositon = new ArrayList<>();
    /**
     * Integers copied from the response's ispn list, forwarded only when not empty.
     */
    private List<Integer> mJustOrBackList = new ArrayList<>();
    /**
     * Starts as "1" and is overwritten by the response's card type.
     */
    private String card_type = "1";
    @BindView(R.id.tv_keywords)
    TextView tvKeywords;

    @Override
    protected void setData() {
        String typeNum;
        // Example: type 30 requests with "2", while 0 (the default when the extra is absent) or 20
        // requests with "1".
        if (type == 30) {
            typeNum = "2";
        } else {
            typeNum = "1";
        }
        UserServerApi.getQueueShow(LoginManager.getInstance().getUserID(),
                LoginManager.getInstance().getToken(),
                type_id, typeNum
                , new TarotCallback() {
                    @Override
                    public void onResponse(int id, String response) {
                        Log.i(TAG, "onResponse: queueDetailBean====" + response);
                        // A null body, or a parse result of null, is ignored without any toast.
                        if (response != null) {
                            QueueDetailBean queueDetailBean = JsonTools.fromJson(response, QueueDetailBean.class);
                            Log.i(TAG, "onResponse: queueDetailBean" + queueDetailBean);
                            if (queueDetailBean != null) {
                                // Any code other than 200 shows the server's descrp text and
                                // leaves every view and field untouched.
                                if (queueDetailBean.getCode() != 200) {
                                    String descrp = queueDetailBean.getDescrp();
                                    ToastUtils.showLong(TimeLimitActivity.this, descrp);
                                } else {
                                    QueueDetailBean.DataBean data = queueDetailBean.getData();
                                    if (data != null) {
                                        // Storing qid here is what later lets the start tap
                                        // proceed past its null check.
                                        qid = data.getId();
                                        card_type = data.getCardtype();
                                        tvTitle.setText(data.getQueuename());
                                        tvTitle.getPaint().setFakeBoldText(true);
                                        // The same queue mipmap serves as both the placeholder and
                                        // the error image.
                                        MyImageLoader.withDefault(TimeLimitActivity.this,
                                                data.getQueueimg(), ivPoker, R.mipmap.queue,
                                                R.mipmap.queue);

                                        String keywords = data.getKeywords();

                                        // keywords are shown in reverse order, separated by "|"
                                        if (keywords.indexOf(",") != -1) {
                                            // Example: "a,b,c" splits into three parts read from
                                            // the last, giving "c|b|a". The bar is skipped only
                                            // after index 0, so there is no trailing bar.
                                            String[] split = keywords.split(",");
                                            String s = "";
                                            for (int i = split.length - 1; i >= 0; i--) {
                                                if (i == 0) {
                                                    s = s + split[i];
                                                } else {
                                                    s = s + split[i] + "|";
                                                }
                                            }
                                            tvKeywords.setText(s);
                                        } else {
                                            tvKeywords.setText(keywords);
                                        }

                                        String labelname = data.getLabelname();
                                        // Only the first two comma parts are shown: "a,b,c" puts a
                                        // and b in the labels and drops c.
                                        if (labelname.indexOf(",") != -1) {
                                            String[] split = labelname.split(",");
                                            // Java's split drops trailing empty parts, so "a,"
                                            // yields one part. Neither label then changes, and
                                            // tvLabel2 keeps its previous visibility.
                                            if (split != null && split.length >= 2) {
                                                tvLabel2.setVisibility(View.VISIBLE);
                                                tvLabel1.setText(split[0]);
                                                tvLabel2.setText(split[1]);
                                            }
                                        } else {
                                            tvLabel1.setText(labelname);
                                            // A label with no comma uses only the first view and
                                            // hides the second.
                                            tvLabel2.setVisibility(View.GONE);
                                        }
                                        tvSymbol.setText(data.getDetails());
                                        Log.i(TAG, "onResponse: data.getDetails()" + data.getDetails());
                                        if (data.getPositon() != null) {
                                            // addAll appends, so positions accumulate if a
                                            // response is handled more than once.
                                            positon.addAll(data.getPositon());
                                            // collect the fourth entry of every position, one per line
                                            String s = "";
                                            // Example: positions [[a,b,c,d],[e,f,g,h]] give
                                            // "d\nh\n". A position with fewer than four entries
                                            // adds nothing, and every line ends with a newline.
                                            for (int i = 0; i <= positon.size() - 1; i++) {
                                                List<String> strings = positon.get(i);
                                                for (int m = 0; m <= strings.size() - 1; m++) {
                                                    if (m == 3) {
                                                        String s1 = strings.get(m);
                                                        Log.i(TAG, "onResponse: s=" + s1);
                                                        s = s + s1 + "\n";
                                                    }

                                                }

                                            }
                                            tvExplain.setText(s);
                                        }

                                        List<Integer> ispn = data.getIspn();
                                        // A missing or empty ispn list leaves mJustOrBackList
                                        // unchanged, and the onward intent then omits that extra.
                                        if (ispn != null && ispn.size() > 0) {
                                            mJustOrBackList.addAll(ispn);
                                        }

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Exception e, int id) {
                        // Every request error shows the same fixed message for 2000 ms, regardless
                        // of code or exception.
                        ToastUtils.show(TimeLimitActivity.this, "数据请求失败", 2000);
                    }

                });

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before the response callback writes to them, since the fields stay
        // null until ButterKnife assigns them.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type_id = getIntent().getStringExtra("type_id");
        Log.i(TAG, "init: type_id=" + type_id);
        // Defaults to 0 when absent, which both setData and the click treat like any non-30 type.
        type = getIntent().getIntExtra("type", 0);
        // The extra must hold a list of string lists; when it is missing, mLimitPositon stays
        // empty.
        List<List<String>> list = (List<List<String>>) getIntent().getSerializableExtra("mLimitPositon");
        if (list != null) {
            mLimitPositon.addAll(list);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls, including the Channel_type read on click, see the new extras.
        // Fields already read in init are not refreshed.
        setIntent(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_timelimit;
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

    @OnClick({R.id.iv_back, R.id.tv_star})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_star:
                // Blocks a tap made before any successful response, when there is no qid to
                // forward.
                if (qid == null) {
                    ToastUtils.show(TimeLimitActivity.this, "数据加载异常", 2000);
                    break;
                }
                Intent intent = new Intent(TimeLimitActivity.this, TarotActivity.class);

                // Type 30 forwards the intent-supplied positions, and only if they are non-empty;
                // any other type is sent on as 20 with the server positions.
                if (type == 30) {
                    intent.putExtra("type", 30);
                    if (mLimitPositon != null && mLimitPositon.size() > 0) {
                        intent.putExtra("positon", (Serializable) mLimitPositon);
                    }
                } else {
                    intent.putExtra("type", 20);
                    Log.i(TAG, "onViewClicked: positon=" + positon.toString());
                    // positon is set at declaration and never reassigned, so it is sent even when
                    // it is empty.
                    if (positon != null) {
                        intent.putExtra("positon", (Serializable) positon);
                    }
                }
                if (mJustOrBackList != null && mJustOrBackList.size() > 0) {
                    intent.putExtra("mJustOrBackList", (Serializable) mJustOrBackList);
                }
                // The next screen gets the response's qid under the type_id key, not the id this
                // screen was started with.
                intent.putExtra("type_id", qid);
                intent.putExtra("card_type", card_type);
                // Passes the caller's Channel_type through, defaulting to 103 when absent.
                intent.putExtra("Channel_type",getIntent().getIntExtra("Channel_type",103));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
