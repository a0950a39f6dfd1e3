package com.belbeza.picture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's ViewPager for picture and channel pages; it pages like a plain ViewPager.
 */
public class BounceBackViewPager extends ViewPager {

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
