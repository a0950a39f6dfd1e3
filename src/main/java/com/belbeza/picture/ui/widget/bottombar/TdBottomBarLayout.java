package com.belbeza.picture.ui.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Bottom bar whose child views (declared in the layout) are the items of the pager's pages, child i
 * for page i. A tap selects the page; the current page's item is in the selected state.
 */
public class TdBottomBarLayout extends LinearLayout {
    private ViewPager mViewPager;

    public TdBottomBarLayout(Context context) {
        super(context);
    }

    public TdBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No scroll animation across several pages.
                    mViewPager.setCurrentItem(position, false);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }
        });
        selectItem(viewPager.getCurrentItem());
    }

    private void selectItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
