/* Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a title drawn in
   the text colour, with the part covered by the sliding indicator drawn in the clip colour. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    // The clip-coloured span, as fractions of the width.
    private float mClipLeft;
    private float mClipRight;

    public ClipPagerTitleView(Context context) {
        this(context, null);
    }

    public ClipPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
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
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()
                - mPaint.measureText(mText)) / 2;
        float y = (getHeight() - fm.ascent - fm.descent) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        if (mClipRight > mClipLeft) {
            canvas.save();
            canvas.clipRect(mClipLeft * getWidth(), 0, mClipRight * getWidth(), getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onDeselected() {
    }

    /**
     * These callbacks take no direction, so an entering title always fills from its left edge and
     * a leaving one keeps its right part. The library's onEnter and onLeave also take a
     * leftToRight flag and clip from the side that matches the scroll.
     */
    @Override
    public void onEnter(float enterPercent) {
        mClipLeft = 0;
        mClipRight = enterPercent;
        invalidate();
    }

    @Override
    public void onLeave(float leavePercent) {
        mClipLeft = leavePercent;
        mClipRight = 1;
        invalidate();
    }
}
