/*
 * Hosts the main screen: four fragments in a ViewPager driven by a bottom bar. initData builds the
 * fragments and a BottomTabAdapter. initListener attaches that adapter and links the bar to the
 * pager, so initData must finish before initListener runs.
 */
package com.belbeza.picture.ui.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.ui.adapter.BottomTabAdapter;
import com.belbeza.picture.ui.fragment.CategoryFragment;
import com.belbeza.picture.ui.fragment.DiscoverFragment;
import com.belbeza.picture.ui.fragment.HomeFragment;
import com.belbeza.picture.ui.fragment.MyFragment;
import com.belbeza.picture.ui.widget.bottombar.TdBottomBarLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.bottom_bar)
    TdBottomBarLayout mBottomBarLayout;

    private List<BaseFragment> mFragments;
    private BottomTabAdapter mTabAdapter;

    /**
     * The list exists from construction, so initData only has to fill it.
     */
    public MainActivity() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initData() {
        mFragments.add(new HomeFragment());
        mFragments.add(new CategoryFragment());
        mFragments.add(new DiscoverFragment());
        mFragments.add(new MyFragment());

        mTabAdapter = new BottomTabAdapter(mFragments, getSupportFragmentManager());

    }

    @Override
    public void initListener() {
        mVpContent.setAdapter(mTabAdapter);
        // With four fragments the limit is 4, more than the three other pages, so no page is
        // destroyed when the user switches tabs.
        mVpContent.setOffscreenPageLimit(mFragments.size());
        // The bar is linked only after the adapter is set, so it sees the pager's pages.
        mBottomBarLayout.setViewPager(mVpContent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }


}
