/*
 * Shows one channel's images as an endless list with pull-to-refresh and load-more, in either
 * justified rows or two staggered columns, chosen by mDisplayType. The owner sets mChannel,
 * mIsSubject and mDisplayType before the view is built. initView picks the adapter and layout
 * manager, initData sets up list ads for the same layout, and loadData and the refresh listeners
 * ask ImageListPresenter for pages. The presenter answers through onRefreshSuccess, onRefreshError
 * and onLoadMoreSuccess, which edit the mData list the adapter was built on and then notify it.
 */
package com.belbeza.picture.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.fivehundredpx.greedolayout.GreedoLayoutManager;
import com.fivehundredpx.greedolayout.GreedoSpacingItemDecoration;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.presenter.ImageListPresenter;
import com.belbeza.picture.ui.activity.SearchActivity;
import com.belbeza.picture.ui.adapter.AdItemAdapter;
import com.belbeza.picture.ui.adapter.FallsImageAdapter;
import com.belbeza.picture.ui.adapter.FlexImageAdapter;
import com.belbeza.picture.ui.widget.TdBallPulseFooter;
import com.belbeza.picture.ui.widget.TdMaterialHeader;
import com.belbeza.picture.ui.widget.TipView;
import com.belbeza.picture.utils.UIUtils;
import com.belbeza.picture.utils.ad.GdtAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表界面
 */
public class ImageListFragment extends BaseFragment<ImageListPresenter> {

    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_imglist)
    RecyclerView mRvList;

    /**
     * Passed unchanged, with mIsSubject, to every presenter request.
     */
    public Channel mChannel;

    // 0表示按行自适应排列展示，其他值表示两列瀑布流展示
    public int mDisplayType = 0;
    public boolean mIsSubject = false;
    private AdItemAdapter mAdapter;
    /**
     * This same list object is given to the adapter, so it must be changed in place, followed by a
     * notify call, and never replaced.
     */
    private List<Image> mData = new ArrayList<>();

    private GdtAd mGdtAd;

    @Override
    protected ImageListPresenter createPresenter() {
        return new ImageListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_image_list;
    }

    @Override
    public void initView(View view) {
        // The loading state stays until a successful result calls showContent.
        mStateView.showLoading();
        mRefreshLayout.setRefreshHeader(new TdMaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new TdBallPulseFooter(getContext()));

        // mDisplayType is read here and in initData, so it must be set before the view is built.
        if (mDisplayType == 0) {
            mAdapter = new FlexImageAdapter(getContext(), mData);
            GreedoLayoutManager layoutManager = new GreedoLayoutManager((FlexImageAdapter)mAdapter);
            // Rows grow until they reach a third of the screen height; on a 1920 px tall screen,
            // no row exceeds 640 px.
            layoutManager.setMaxRowHeight(UIUtils.getHeightPx()/3);
            mRvList.setLayoutManager(layoutManager);
            mRvList.setAdapter(mAdapter);
            mRvList.addItemDecoration(new GreedoSpacingItemDecoration(UIUtils.dip2px(2)));
        } else {
            mAdapter = new FallsImageAdapter(getContext(), mData);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE keeps the manager from moving items to close gaps between the
            // columns.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            mRvList.setLayoutManager(layoutManager);
            mRvList.setAdapter(mAdapter);
            mRvList.addItemDecoration(new SearchActivity.SpaceItemDecoration(2,2));
        }
    }

    @Override
    public void initData() {
        // The ad helper gets the list adapter, and the vertical variant is used for the two-column
        // layout.
        mGdtAd = new GdtAd();
        if (mDisplayType == 0) {
            mGdtAd.initNativeExpressAD(getContext(), mAdapter);
        } else {
            mGdtAd.initVerticalNativeExpressAD(getContext(), mAdapter);
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.refresh(mChannel, mIsSubject);
                // The indicator closes as soon as the request is made, not when the result
                // arrives; the list changes later through the success or error callback.
                refreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadMore(mChannel, mIsSubject);
                refreshLayout.finishLoadMore();
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.refresh(mChannel, mIsSubject);
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.refresh(mChannel, mIsSubject);
    }

    public void onRefreshSuccess(List<Image> list) {
        mStateView.showContent();
        // An empty list means this is the first load; only later refreshes show the new-image tip
        // and add ads.
        boolean isInitRefresh = mData.size() > 0 ? false : true;
        if (list.size() > 0) {
            // New images go to the front: with 30 shown and 10 new, the new ones take positions 0
            // to 9 and the tip reads "10张新图片".
            mData.addAll(0, list);
            mAdapter.notifyDataSetChanged();
            if (!isInitRefresh) {
                final String tipInfo = list.size() + "张新图片";
                UIUtils.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        mTipView.show(tipInfo);
                    }
                },100);

                if (MyApp.appConf.enable_ad > 0) {
                    // Ads go over the new batch, which starts at index 0 after the prepend;
                    // ad_num_pic_list is passed as the third argument.
                    mGdtAd.loadNewsListAd(list.size(), 0, MyApp.appConf.ad_num_pic_list);
                }
            }
        } else {
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    mTipView.show("没有内容了");
                }
            }, 100);
        }
    }

    public void onRefreshError(String msg) {
        mTipView.show();
        // When images are already shown, they stay and only the tip appears; the retry screen is
        // used only when nothing has loaded.
        if (mData.size() < 1) {
            mStateView.showRetry();
        }
    }

    public void onLoadMoreSuccess(List<Image> list) {
        mStateView.showContent();
        if (list.size() > 0) {
            mData.addAll(list);
            // The new items fill the tail: with 20 before and 10 loaded, mData holds 30 and 10 are
            // inserted at position 20, so existing rows are not rebound.
            mAdapter.notifyItemRangeInserted(mData.size() - list.size(), list.size());
            if (MyApp.appConf.enable_ad > 0) {
                // Uses the same start position as the insert, so ads are placed among the items
                // just added.
                mGdtAd.loadNewsListAd(list.size(),mData.size() - list.size(), MyApp.appConf.ad_num_pic_list);
            }
        } else {
            // An empty page adds nothing and only shows the end-of-content tip.
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    mTipView.show("没有内容了");
                }
            }, 100);
        }
    }
}
