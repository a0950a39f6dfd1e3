/*
 * Looks up DiscoverFragment's three views in the inflated layout and stores them in its fields.
 * Each lookup fails with an error naming the field if the id is missing or has the wrong type.
 * unbind nulls the fields and throws if it is called twice.
 */
package com.belbeza.picture.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.picture.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoverFragment_ViewBinding implements Unbinder
{
    private DiscoverFragment target;

    @UiThread
    public DiscoverFragment_ViewBinding(DiscoverFragment target, View source)
    {
        // The fragment reference is kept until unbind, so unbind knows which fields to clear.
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
        target.mTypeIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_type, "field 'mTypeIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DiscoverFragment target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds the views it had before unbinding.
        target.mViewPager = null;
        target.mAdTuiaView = null;
        target.mTypeIndicator = null;
    }
}
