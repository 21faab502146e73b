package com.solvelix.zhanbu.view.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度条，进度 0..100
 */
public class DownLoadProgressbar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentValue;

    public DownLoadProgressbar(Context context) {
        this(context, null);
    }

    public DownLoadProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentValue(int currentValue) {
        mCurrentValue = Math.max(0, Math.min(100, currentValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, w, h, mPaint);
        mPaint.setColor(Color.parseColor("#3F51B5"));
        canvas.drawRect(0, 0, w * mCurrentValue / 100f, h, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(h * 0.6f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mCurrentValue + "%", w / 2f, h * 0.75f, mPaint);
    }
}
