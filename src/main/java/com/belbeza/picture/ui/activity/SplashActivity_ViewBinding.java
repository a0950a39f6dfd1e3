/*
 * Fills SplashActivity's five view fields from the layout using the ids in the activity's field
 * annotations, and clears them again on unbind.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMShTmView;
import com.belbeza.picture.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Without an explicit root, lookups search the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mContainer'", ViewGroup.class);
        target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'mTvSkip'", TextView.class);
        target.mTvFakeSkip = Utils.findRequiredViewAsType(source, R.id.tv_fake_skip, "field 'mTvFakeSkip'", TextView.class);
        target.rlBaiduAd = Utils.findRequiredViewAsType(source, R.id.rl_baidu_ad, "field 'rlBaiduAd'", RelativeLayout.class);
        target.mTuiaAdContainer = Utils.findRequiredViewAsType(source, R.id.tuia_ad_container, "field 'mTuiaAdContainer'", TMShTmView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped first, so the binding no longer holds the activity.
        this.target = null;

        target.mContainer = null;
        target.mTvSkip = null;
        target.mTvFakeSkip = null;
        target.rlBaiduAd = null;
        target.mTuiaAdContainer = null;
    }
}
