package com.belbeza.picture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager for picture and channel pages. Dragged past its first or last page, the pages
 * follow the finger with resistance and spring back to rest when it lets go; paging is a ViewPager's.
 */
public class BounceBackViewPager extends ViewPager {
    private static final float RESISTANCE = 0.35f;
    private static final long SPRING_BACK_MILLIS = 300;

    private float mLastX;
    /** How far the finger is past the edge page: positive past the first, negative past the last. */
    private float mOverDrag;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        mLastX = ev.getX();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && getAdapter() != null) {
            float dx = ev.getX() - mLastX;
            float before = mOverDrag;
            int last = getAdapter().getCount() - 1;
            if (mOverDrag > 0 || mOverDrag == 0 && dx > 0 && getCurrentItem() == 0 && !canScrollHorizontally(-1)) {
                mOverDrag = Math.max(0, mOverDrag + dx);
            } else if (mOverDrag < 0 || mOverDrag == 0 && dx < 0 && getCurrentItem() == last && !canScrollHorizontally(1)) {
                mOverDrag = Math.min(0, mOverDrag + dx);
            }
            if (mOverDrag != before) {
                for (int i = 0; i < getChildCount(); i++) {
                    View page = getChildAt(i);
                    page.animate().cancel();
                    page.setTranslationX(mOverDrag * RESISTANCE);
                }
            }
        }
        mLastX = ev.getX();
        // The pager itself sees the finger held at the edge for as long as it is past it.
        MotionEvent shifted = MotionEvent.obtain(ev);
        shifted.offsetLocation(-mOverDrag, 0);
        boolean handled = super.onTouchEvent(shifted);
        shifted.recycle();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mOverDrag != 0) {
            mOverDrag = 0;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).animate().translationX(0).setDuration(SPRING_BACK_MILLIS)
                        .setInterpolator(new OvershootInterpolator());
            }
        }
        return handled;
    }
}
