/*
 * Attaches CategoryFragment's five views from its layout root and routes clicks on the search box
 * to onSearchClicked through a debouncing listener. The search view is also kept in a field of its
 * own, so unbind can remove that listener after it nulls the fragment's fields. unbind may run
 * only once.
 */
package com.belbeza.picture.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.belbeza.picture.R;
import com.belbeza.picture.ui.widget.TipView;

public class CategoryFragment_ViewBinding implements Unbinder
{
    private CategoryFragment target;

    /**
     * Kept apart from the fragment's mSearchEdit because unbind nulls that field before it
     * detaches the click listener.
     */
    private View searchView;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source)
    {
        this.target = target;

        View view;
        // The search id is looked up once and used both for the mSearchEdit field and as the click
        // source; castView throws if that view is not an EditText.
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearchEdit' and method 'onSearchClicked'");
        target.mSearchEdit = Utils.castView(view, R.id.search, "field 'mSearchEdit'", EditText.class);
        searchView = view;
        // DebouncingOnClickListener ignores a second click that comes right after the first, so a
        // quick double tap does not open SearchActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onSearchClicked();
            }
        });
        target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CategoryFragment target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEdit = null;
        target.mAdTuiaView = null;
        target.mRvList = null;
        target.mTipView = null;
        target.mRefreshLayout = null;

        // Removing the listener drops its reference to target, so the view no longer keeps the
        // fragment reachable.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
