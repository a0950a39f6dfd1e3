package com.belbeza.picture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view whose height follows the image's width:height ratio at the measured width.
 */
public class ScaleImageView extends SimpleDraweeView {
    private int mInitWidth;
    private int mInitHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The image's own size in pixels, e.g. 600 x 900 makes a 200 px wide view 300 px high.
     */
    public void setInitSize(int width, int height) {
        mInitWidth = width;
        mInitHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mInitWidth > 0 && mInitHeight > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * mInitHeight / mInitWidth);
        }
    }
}
