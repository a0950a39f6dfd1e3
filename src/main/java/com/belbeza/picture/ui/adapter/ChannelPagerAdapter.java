/*
 * Supplies ViewPager pages from a fragment list and their tab titles from a parallel channel list.
 * Null lists become empty ones, so a pager given no data shows no pages.
 */
package com.belbeza.picture.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.model.entity.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 频道 pager适配器
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter{
    private List<? extends BaseFragment> mFragments;
    private List<Channel> mChannels;
    public ChannelPagerAdapter(List<? extends BaseFragment> mFragments, List<Channel> channels, FragmentManager fm) {
        super(fm);
        this.mFragments = mFragments == null ? new ArrayList<BaseFragment>() : mFragments;
        this.mChannels = channels == null ? new ArrayList() : channels;
    }
    @Override
    public BaseFragment getItem(int position) {
        return this.mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as fragments, so channels needs at least as
        // many entries as fragments.
        return this.mChannels.get(position).title;
    }



    @Override
    public int getCount() {
        return this.mFragments.size();
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
        // rebuild each one from getItem.
        return POSITION_NONE;
    }
}
