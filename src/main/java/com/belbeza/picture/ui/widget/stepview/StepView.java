/*
 * Draws a fixed row of STEP_COUNT filled orange circles on a grey horizontal line, sized from the
 * display density. onMeasure fixes the height to one circle's diameter plus vertical padding and
 * takes the width from the parent; onDraw spreads the circles evenly across the padded width.
 */
package com.belbeza.picture.ui.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The sign-in steps: a row of circles, one a day for a week, joined by a line.
 */
public class StepView extends View {
    private static final int STEP_COUNT = 7;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels, 6 dp: at density 2 it is 12 px, so the row is 24 px tall before
     * padding.
     */
    private final float mRadius;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 6 * density;
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(2 * density);
        mCirclePaint.setColor(0xFFFF8A3D);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the radius so that the first and last circles sit fully inside the padding.
        float left = getPaddingLeft() + mRadius;
        float right = getWidth() - getPaddingRight() - mRadius;
        // Centre of the content area between top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Seven circles leave six gaps; e.g. 312 px between the first and last centres gives a 52
        // px step.
        float step = (right - left) / (STEP_COUNT - 1);
        canvas.drawLine(left, cy, right, cy, mLinePaint);
        for (int i = 0; i < STEP_COUNT; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, mCirclePaint);
        }
    }
}
