/*
 * Builds the pull-to-refresh header: the constructor pads the frame top and bottom and adds one
 * indeterminate progress bar, and getView hands back the frame itself. The strip height comes from
 * padding plus bar, 10 + 36 + 10 = 56 dp.
 */
package com.belbeza.picture.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.belbeza.picture.utils.UIUtils;

/**
 * Pull-to-refresh header: a small spinning progress bar centred in a 56dp strip.
 */
public class TdMaterialHeader extends FrameLayout implements RefreshHeader {

    public TdMaterialHeader(Context context) {
        this(context, null);
    }

    public TdMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dip2px rounds to the nearest pixel, so at density 3 the pad is 30 px.
        int pad = UIUtils.dip2px(10);
        setPadding(0, pad, 0, pad);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = UIUtils.dip2px(36);
        // Gravity.CENTER in these FrameLayout params centres the bar horizontally inside the
        // padded area.
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }
}
