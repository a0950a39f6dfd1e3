/*
 * Shows discovery channels as swipeable tabs. initData asks the presenter for the discovery_tabs
 * channel list, and onGetChannelListSuccess builds one ImageListFragment per channel, a state
 * pager over them, and a pill-style tab strip bound to the pager. Titles, fragments and tabs share
 * one index, so the channel order sets the tab order. On error, a retry button repeats the same
 * request.
 */
package com.belbeza.picture.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.presenter.DiscoverPresenter;
import com.belbeza.picture.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class DiscoverFragment extends BaseFragment<DiscoverPresenter>
{
    /**
     * The channel type sent on the first load and on each retry.
     */
    private static final String CHANNEL_TYPE = "discovery_tabs";
    @BindView(R.id.magic_indicator_type)
    MagicIndicator mTypeIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;

    private FragmentStatePagerAdapter mPagerAdapter;
    /**
     * Index i holds the page for channel i; entries are appended in onGetChannelListSuccess and
     * read by both the pager adapter and the tab adapter.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected int provideContentViewId()
    {
        return R.layout.fragment_discover;
    }

    @Override
    protected DiscoverPresenter createPresenter()
    {
        return new DiscoverPresenter(this);
    }

    @Override
    public void initView(View view)
    {
        // Loading is shown until the channel list request succeeds or fails.
        mStateView.showLoading();
    }

    @Override
    public void initData()
    {
        mPresenter.getChannelList(CHANNEL_TYPE);
    }

    @Override
    protected void loadData()
    {

    }

    public void onGetChannelListSuccess(List<Channel> channelList)
    {
        mStateView.showContent();
        final List<String> pageTitleList = new ArrayList<>();
        // Each channel adds a title and a fragment at the same index, and each fragment gets its
        // channel before the pager attaches it.
        for (Channel channel : channelList) {
            pageTitleList.add(channel.title);
            ImageListFragment fragment = new ImageListFragment();
            fragment.mChannel = channel;
            mFragments.add(fragment);
        }
        mPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The stored instance is returned instead of a new one, so each page is the
                // fragment built for its channel.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the page count, so with 5 channels all 5 pages stay created
        // once they load, instead of being rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(pageTitleList.size());

        mTypeIndicator.setBackgroundResource(R.drawable.stroke_grey_circle_big_corner);
        CommonNavigator indicatorNavigator = new CommonNavigator(getContext());
        indicatorNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments == null ? 0 : mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(pageTitleList.get(index));
                clipPagerTitleView.setTextColor(Color.parseColor("#676767"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                clipPagerTitleView.setPadding(UIUtils.dip2px(20), UIUtils.dip2px(0),
                        UIUtils.dip2px(20), UIUtils.dip2px(0));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float circleDiameter = UIUtils.dip2px(25);
                float yOffset = UIUtils.dip2px(1);
                // Example: if 1 dp is 3 px, 25 dp gives 75 px and the line height is 75 - 2 * 3 =
                // 69 px with a corner radius of 34.5 px.
                float lineHeight = circleDiameter - yOffset * 2;
                indicator.setLineHeight(lineHeight);
                // A radius of half the line height makes both ends fully round.
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(yOffset);
                indicator.setColors(Color.parseColor("#ff19bf8e"));
                return indicator;
            }

        });
        mTypeIndicator.setNavigator(indicatorNavigator);
        // Binding passes the pager's scroll and selection to the indicator, so the pill and the
        // clipped title colours follow swipes.
        ViewPagerHelper.bind(mTypeIndicator, mViewPager);
    }

    public void onGetChannelListError(String msg)
    {
        // Retry sends the same discovery_tabs request again.
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getChannelList(CHANNEL_TYPE);
            }
        });
    }
}
