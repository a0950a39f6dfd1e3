/*
 * Shows a category's images as ImageListFragment pages, one per channel. initData reads the parent
 * category, an optional child category and a display mode from Intent extras. Mode 0 asks the
 * presenter for the child channels; onGetChildChannelListSuccess then builds the pages and a tab
 * strip and opens the page matching the child category. Any other mode shows the parent category
 * alone as a single page with no tabs.
 */
package com.belbeza.picture.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.presenter.CateImageListPresenter;
import com.belbeza.picture.ui.adapter.ChannelPagerAdapter;
import com.belbeza.picture.ui.fragment.ImageListFragment;
import com.belbeza.picture.ui.widget.BounceBackViewPager;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CateImageListActivity extends BaseActivity<CateImageListPresenter> {

    /**
     * Intent extra keys; DISPLAY_TYPE is read with a default of 0 when the extra is absent.
     */
    public static final String PARENT_CATE = "parent_cate";
    public static final String CHILD_CATE = "child_cate";
    public static final String DISPLAY_TYPE = "display_type";

    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;
    @BindView(R.id.tab_channel)
    MagicIndicator mTabChannel;
    @BindView(R.id.vp_content)
    BounceBackViewPager mVpContent;
    @BindView(R.id.rl_indicator)
    View mRlIndicator;
    @BindView(R.id.divider)
    View mDivider;

    private ChannelPagerAdapter mChannelPagerAdapter;
    /**
     * These are parallel lists. The fragment at index i shows the channel at index i, and the tab
     * title for page i is read from mChannels at the same index.
     */
    private List<ImageListFragment> mChannelFragments = new ArrayList<>();
    private List<Channel> mChannels = new ArrayList<>();

    private String mParentCate;
    private String mChildCate;
    private int mDisplayType = 0;

    @Override
    public void initData() {
        mStateView.showLoading();
        Intent intent = getIntent();
        mParentCate = intent.getStringExtra(PARENT_CATE);
        mChildCate = intent.getStringExtra(CHILD_CATE);
        mDisplayType = intent.getIntExtra(DISPLAY_TYPE, 0);
        // A missing DISPLAY_TYPE extra also lands here, since getIntExtra returns the default 0.
        if (mDisplayType == 0) {
            mPresenter.getChildChannelList(mParentCate);
        } else { // single page for the parent category, no tab indicator
            mRlIndicator.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            Channel defalutChannel = new Channel();
            // A Channel with only its type set to the parent category is built locally instead of
            // being fetched.
            defalutChannel.type = mParentCate;

            ImageListFragment fragment = new ImageListFragment();
            fragment.mChannel = defalutChannel;
            fragment.mDisplayType = 1;
            fragment.mIsSubject = true;
            mChannelFragments.add(fragment);
            mChannels.add(defalutChannel);
            mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, mChannels, getSupportFragmentManager());
            mVpContent.setAdapter(mChannelPagerAdapter);

            // With the limit equal to the page count, every page stays alive beside the current
            // one, so its view is not destroyed when the user moves away. Here that is one page.
            mVpContent.setOffscreenPageLimit(mChannels.size());
            mStateView.showContent();
        }
    }

    public void onGetChildChannelListSuccess(List<Channel> channels) {
        mStateView.showContent();

        // Each fetched channel gets its own fragment in display mode 1; unlike the single-page
        // case, mIsSubject is left unset.
        for (Channel channel : channels) {
            ImageListFragment fragment = new ImageListFragment();
            fragment.mChannel = channel;
            fragment.mDisplayType = 1;
            mChannelFragments.add(fragment);
            mChannels.add(channel);
        }
        mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, mChannels, getSupportFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);

        mVpContent.setOffscreenPageLimit(mChannels.size());
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The pivot keeps the selected title at 0.15 of the strip's width from the left when the
        // tabs scroll to follow the pager.
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mChannelFragments == null ? 0 : mChannelFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls. The selected colour matches the indicator line.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mChannels.get(index).title);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#19bf8e"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title jumps the pager to that
                        // title's page.
                        mVpContent.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line height is 2 dp converted to pixels for the screen density.
                indicator.setLineHeight(UIUtils.dip2px(2));
                indicator.setColors(Color.parseColor("#19bf8e"));
                return indicator;
            }
        });
        mTabChannel.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator so the highlight
        // follows swipes. This must follow setNavigator.
        ViewPagerHelper.bind(mTabChannel, mVpContent);

        // Selects the page whose type equals mChildCate. TextUtils.equals treats two nulls as
        // equal, and the loop does not stop at a match, so the last match wins. For types [a, b,
        // c] and child b the pager opens on page 1; with no match it stays on page 0.
        for (int i = 0; i < channels.size(); i++) {
            if (TextUtils.equals(channels.get(i).type, mChildCate)) {
                mVpContent.setCurrentItem(i);
            }
        }
    }

    public void onGetChildChannelListError(String msg) {
        // The error text is not shown. The retry button repeats the child-channel request for the
        // same parent category.
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getChildChannelList(mParentCate);
            }
        });
    }

    @Override
    protected CateImageListPresenter createPresenter() {
        return new CateImageListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cate_image_list;
    }

    @Override
    public boolean enableSlideClose() {
        return false;
    }
}
