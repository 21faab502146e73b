/*
 * Places drawn cards on an absolute layout at coordinates passed in through the launching intent,
 * and opens a detail screen when a card is tapped. init copies three parallel lists from the
 * intent extras: the coordinates of each card, the card data, and an orientation flag for each
 * card. setData then builds one framed image per card from those lists, so the lists must already
 * be filled when it runs. Each frame holds its card as a tag and has a click listener that sends
 * all three lists on to OneDayActivity.
 */
package com.solvelix.zhanbu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.solvelix.zhanbu.R;
import com.solvelix.zhanbu.bean.DrawCardBean;
import com.solvelix.zhanbu.glide.MyImageLoader;
import com.solvelix.zhanbu.view.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：按坐标展示抽到的牌
 */
public class QuestionShowActivity extends BaseActivity {
    private static final String TAG ="QuestionShowActivity" ;
    @BindView(R.id.al_question)
    AbsoluteLayout alQuestion;
    /**
     * Each inner list holds coordinates as strings, with x at index 0, y at index 1 and z at index
     * 2. The code parses them with Float.valueOf and treats x and y as dp.
     */
    private List<List<String>> positon = new ArrayList<>();
    private List<DrawCardBean.DataBean> mDrawCardList = new ArrayList<>();
    /**
     * Holds one flag per card. A value of 1 loads the image with the plain loader call, and any
     * other value is passed to the loader as an extra argument.
     */
    private List<Integer> mJustOrBackList = new ArrayList<>();
    @BindView(R.id.rl)
    RelativeLayout rl;
    private List<Float> mListY = new ArrayList<>();
    private List<Float> mListX = new ArrayList<>();
    private float spreadCenterY;
    private float spreadCenterX;

    @Override
    protected void setData() {
        initQuestion();
    }

    private void initQuestion() {
        // Cards are placed only when there is exactly one coordinate entry per card; if the counts
        // differ, nothing is drawn.
        if (positon.size() == mDrawCardList.size()) {
            for (int i = 0; i < positon.size(); i++) {
                mListY.add(Float.valueOf(positon.get(i).get(1)));
            }

            for (int i = 0; i < positon.size(); i++) {
                mListX.add(Float.valueOf(positon.get(i).get(0)));
            }
          Float minY = Collections.min(mListY);
          Float maxY = Collections.max(mListY);
            // This is the midpoint of the spread's vertical extent; for example, y values of 20
            // and 100 give 60.
            spreadCenterY=(minY+maxY)/2;

            Float minX = Collections.min(mListX);
            Float maxX = Collections.max(mListX);
            spreadCenterX=(minX+maxX)/2;
            //设置卡位置,即把卡都放到相应的坐标上
            for (int i = 0; i < mDrawCardList.size(); i++) {
                ImageView imageview = new ImageView(this);
                FrameLayout frameLayout=new FrameLayout(this);
                // The frame wraps its content, so it takes the image's fixed 150 by 260 px size,
                // and the frame's background shows around the image through the 1 dp padding.
                LinearLayout.LayoutParams layoutParer =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(150, 260);

                List<String> pos = positon.get(i);

                Float x = Float.valueOf(pos.get(0));
                Float y = Float.valueOf(pos.get(1));
                Float z = Float.valueOf(pos.get(2));


                imageview.setPadding(dp2px(1), dp2px(1), dp2px(1), dp2px(1));
                frameLayout.setBackground(getDrawable(R.drawable.color_gen));
                imageview.setLayoutParams(layoutParams);
                frameLayout.addView(imageview);

                // Every card gets the same horizontal offset: half of the layout's own x, minus a
                // tenth of the spread's horizontal midpoint. With the layout at x 0 and card x
                // values of 10 and 50 (midpoint 30), every card shifts left by 3 px.
                float centerX=(alQuestion.getX()/2-(spreadCenterX)/10);
                float centerY=(alQuestion.getY());

                float basePoint= spreadCenterY;

                // Only x gets the shared offset; y is converted from dp to px and used as it is.
                frameLayout.setX(dp2px(x)+centerX);
                frameLayout.setY(dp2px(y));
                frameLayout.setLayoutParams(layoutParer);
                alQuestion.addView(frameLayout);

                Log.i(TAG, "initQuestion: mDrawCardList.get(i).getImage()="+mDrawCardList.get(i).getImage());

                setImg(i, imageview);

                // The tag ties the card to its frame, and the listener below reads it back from
                // the clicked view.
                frameLayout.setTag(mDrawCardList.get(i));
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DrawCardBean.DataBean dataBean= (DrawCardBean.DataBean) v.getTag();
                        Intent intent = new Intent();
                        // The card list is sent on under the key card_date, although this activity
                        // received it under DrawCard.
                        intent.putExtra("positon", (Serializable) positon);
                        intent.putExtra("card_date",(Serializable) mDrawCardList);
                        intent.putExtra("mJustOrBackList",(Serializable) mJustOrBackList);
                        // Channel_type is read from the current intent at the moment of the click,
                        // and defaults to 103 when the extra is absent.
                        intent.putExtra("Channel_type",getIntent().getIntExtra("Channel_type",103));
                        intent.setClass(QuestionShowActivity.this, OneDayActivity.class);

                        startActivity(intent);
                    }
                });
            }
        }




    }

    /**
     * Chooses the loader overload from the card's orientation flag; both calls request a 150 by
     * 260 image.
     */
    private void setImg(int i, ImageView imageview) {
        Integer status = mJustOrBackList.get(i);
        if (status == 1) {
            MyImageLoader.withDefaultQueue(this, mDrawCardList.get(i).getImage(), imageview, 150, 260);
        } else {
            MyImageLoader.withDefaultQueue(this, mDrawCardList.get(i).getImage(), imageview, 150, 260, status);
        }
    }

    public int dp2px(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For 1 dp at density 2.0 the
        // sum is 2.5, which truncates to 2; at density 1.5 it is 2.0, which also gives 2.
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    private void setViewFullScreen(ImageView imageView) {
        // Copies the view's current margins into new linear params, then forces the size to 1000
        // by 800 px.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
        layoutParams.width = 1000;
        layoutParams.height = 800;
        imageView.setLayoutParams(layoutParams);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //获取数据集合
        List<List<String>> serializableExtra = (List<List<String>>) getIntent().getSerializableExtra("positon");
        // A null or empty extra leaves the matching list empty.
        if (serializableExtra != null) {
            if (serializableExtra.size() > 0) {
                this.positon.addAll(serializableExtra);
            }
        }
        List<DrawCardBean.DataBean> card_date = (List<DrawCardBean.DataBean>) getIntent().getSerializableExtra("DrawCard");
        if (card_date != null) {
            if (card_date.size() > 0) {
                this.mDrawCardList.addAll(card_date);
            }
        }
        // This local variable shadows the field, and addAll copies its contents into the field.
        List<Integer> mJustOrBackList = (List<Integer>) getIntent().getSerializableExtra("mJustOrBackList");
        if (mJustOrBackList != null) {
            if (mJustOrBackList.size() > 0) {
                this.mJustOrBackList.addAll(mJustOrBackList);
            }
        }
      rl.setBackground(getDrawable(R.drawable.repeat_bg));
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls, such as the Channel_type read
        // on a card click, see the new extras. The lists already copied in init are not reloaded.
        setIntent(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_question;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics session here; onPause ends it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @OnClick(R.id.tv_tarot)
    public void onViewClicked() {
        Intent intent=new Intent(this,MainActivity.class);
        startActivity(intent);
    }
}
