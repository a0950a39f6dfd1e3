/*
 * Shows a short text in a blue bar and hides it again after SHOW_MILLIS through a posted Runnable;
 * show() without text falls back to the default tip. Each show cancels the pending hide before
 * posting a new one, so only the latest call's timer runs.
 */
package com.belbeza.picture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeza.picture.utils.UIUtils;

/**
 * A one-line tip bar (e.g. "10张新图片") that shows for 2 s and then hides itself. Hidden at start.
 */
public class TipView extends LinearLayout {
    private static final String DEFAULT_TIP = "网络不可用，请稍后重试";
    private static final long SHOW_MILLIS = 2000;

    private final TextView mTvTip;
    /**
     * Kept as one instance so that removeCallbacks can find and cancel the hide posted by an
     * earlier show.
     */
    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFDCEBFA);
        mTvTip = new TextView(context);
        mTvTip.setTextColor(0xFF3A85D7);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = UIUtils.dip2px(8);
        mTvTip.setPadding(pad, pad, pad, pad);
        addView(mTvTip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * Shows the network error tip.
     */
    public void show() {
        show(DEFAULT_TIP);
    }

    public void show(String text) {
        mTvTip.setText(text);
        setVisibility(VISIBLE);
        // A new tip restarts the 2 s.
        removeCallbacks(mHideTask);
        // For example, calls at 0 s and 1.5 s leave the bar up until 3.5 s.
        postDelayed(mHideTask, SHOW_MILLIS);
    }
}
