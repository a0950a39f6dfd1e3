package com.belbeza.picture.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Load-more footer: three grey balls pulsing one after another in a 48dp strip. It redraws only
 * while it is drawn, so it stops when hidden.
 */
public class TdBallPulseFooter extends View implements RefreshFooter {
    private static final long PERIOD = 750;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public TdBallPulseFooter(Context context) {
        this(context, null);
    }

    public TdBallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.GRAY);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 4 * mDensity;
        float gap = 12 * mDensity;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each ball lags a third of a period behind the one to its left.
            float phase = ((now + i * PERIOD / 3) % PERIOD) / (float) PERIOD;
            float scale = 0.5f + 0.5f * (float) Math.abs(Math.cos(Math.PI * phase));
            canvas.drawCircle(getWidth() / 2f + (i - 1) * (2 * radius + gap), getHeight() / 2f, radius * scale, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
