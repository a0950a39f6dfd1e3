/*
 * Serves the main screen's tab fragments from a list whose order and size give the page positions.
 */
package com.belbeza.picture.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belbeza.picture.base.BaseFragment;

import java.util.List;

/**
 * The main screen's tab pages, in list order.
 */
public class BottomTabAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;

    public BottomTabAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        // The list is kept as given, not copied here.
        mFragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        // Position 0 is the first fragment in the list.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
