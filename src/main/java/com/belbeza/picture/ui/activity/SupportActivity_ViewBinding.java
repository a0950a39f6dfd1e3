/*
 * Connects SupportActivity's three text fields and four clickable rows to the layout, sending each
 * row's click to its matching handler method. The row views are kept in fields only so unbind can
 * remove their listeners afterwards.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.picture.R;

public class SupportActivity_ViewBinding implements Unbinder {
    private SupportActivity target;

    private View headBackView;
    private View rlQqView;
    private View rlQqGroupView;
    private View rlWechatView;

    @UiThread
    public SupportActivity_ViewBinding(SupportActivity target) {
        // The default lookup root is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupportActivity_ViewBinding(final SupportActivity target, View source) {
        this.target = target;

        View view;
        // Missing ids or wrong view types throw at bind time, with a message naming the field or
        // method involved.
        target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq_number, "field 'tvQQ'", TextView.class);
        target.tvQQGroup = Utils.findRequiredViewAsType(source, R.id.tv_qq_group_number, "field 'tvQQGroup'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_back, "method 'onHeadBackClicked'");
        headBackView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is not passed on, because the handler takes no parameters.
                target.onHeadBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qq, "method 'onQQClicked'");
        rlQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQQClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qq_group, "method 'onQQGroupClicked'");
        rlQqGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQQGroupClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onWechatClicked'");
        rlWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled and listeners removed, so the views no longer hold listeners that
        // reference the activity.
        target.tvQQ = null;
        target.tvQQGroup = null;
        target.tvWechat = null;

        headBackView.setOnClickListener(null);
        headBackView = null;
        rlQqView.setOnClickListener(null);
        rlQqView = null;
        rlQqGroupView.setOnClickListener(null);
        rlQqGroupView = null;
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
    }
}
