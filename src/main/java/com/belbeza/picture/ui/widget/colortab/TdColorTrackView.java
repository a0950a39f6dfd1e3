package com.belbeza.picture.ui.widget.colortab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tab text drawn in its origin color, with the part given by the progress (0..1) drawn in its
 * change color: from the left edge for DIRECTION_LEFT, from the right edge for DIRECTION_RIGHT.
 */
public class TdColorTrackView extends View {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mOriginColor = 0xFF000000;
    private int mChangeColor = 0xFFFF0000;
    private float mProgress;
    private int mDirection = DIRECTION_LEFT;

    public TdColorTrackView(Context context) {
        this(context, null);
    }

    public TdColorTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        mText = text;
        requestLayout();
        invalidate();
    }

    /**
     * Size in pixels; 0 (no size known) keeps the current one.
     */
    public void setTextSize(int size) {
        if (size > 0) {
            mPaint.setTextSize(size);
            requestLayout();
            invalidate();
        }
    }

    public void setTextOriginColor(int color) {
        mOriginColor = color;
        invalidate();
    }

    public void setTextChangeColor(int color) {
        mChangeColor = color;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    public void setDirection(int direction) {
        mDirection = direction;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = mPaint.measureText(mText);
        float start = (getWidth() - textWidth) / 2;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.descent + fm.ascent) / 2;
        // The changed part spans [from, to] of the text; the rest keeps the origin color.
        float from = mDirection == DIRECTION_LEFT ? start : start + textWidth * (1 - mProgress);
        float to = mDirection == DIRECTION_LEFT ? start + textWidth * mProgress : start + textWidth;
        drawPart(canvas, mOriginColor, 0, from, start, baseline);
        drawPart(canvas, mChangeColor, from, to, start, baseline);
        drawPart(canvas, mOriginColor, to, getWidth(), start, baseline);
    }

    /**
     * Draws the part of the text between x = left and x = right in color.
     */
    private void drawPart(Canvas canvas, int color, float left, float right, float start, float baseline) {
        if (right <= left) {
            return;
        }
        mPaint.setColor(color);
        canvas.save();
        canvas.clipRect(left, 0, right, getHeight());
        canvas.drawText(mText, start, baseline, mPaint);
        canvas.restore();
    }
}
