/*
 * Binds CateImageListActivity's fields to its layout. The constructor looks up the tab strip,
 * pager, ad view, indicator row and divider in the given root and assigns them, and unbind clears
 * all five fields once. No click listeners are attached.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.picture.R;
import com.belbeza.picture.ui.widget.BounceBackViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CateImageListActivity_ViewBinding implements Unbinder {
    private CateImageListActivity target;

    @UiThread
    public CateImageListActivity_ViewBinding(CateImageListActivity target) {
        // The decor view covers the whole window, so the lookups see the content the activity has
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CateImageListActivity_ViewBinding(CateImageListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id fails with an error naming the field from the
        // description string. The typed variant also checks the view's class.
        target.mTabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'mTabChannel'", MagicIndicator.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", BounceBackViewPager.class);
        target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
        target.mRlIndicator = Utils.findRequiredView(source, R.id.rl_indicator, "field 'mRlIndicator'");
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CateImageListActivity target = this.target;
        // Clearing the target first makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabChannel = null;
        target.mVpContent = null;
        target.mAdTuiaView = null;
        target.mRlIndicator = null;
        target.mDivider = null;
    }
}
