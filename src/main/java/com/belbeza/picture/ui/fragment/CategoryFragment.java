/*
 * Builds a category screen as a stack of VirtualLayout sections in one DelegateAdapter. loadData
 * asks the presenter for a hot search word and the category list, and the presenter replies
 * through the public success and error methods. Each category adds a title block, a grid, and a
 * divider. Type 0 gets a 4-column grid and every other type gets a 3-column grid that load-more
 * appends to. mCurSubjectPage tracks the requested page, and tapping the search box opens
 * SearchActivity with the box text.
 */
package com.belbeza.picture.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.db.ta.sdk.TMAwView;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.model.entity.Category;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.presenter.CategoryPresenter;
import com.belbeza.picture.ui.activity.SearchActivity;
import com.belbeza.picture.ui.adapter.BlockTitleAdapter;
import com.belbeza.picture.ui.adapter.CategoryItemAdapter;
import com.belbeza.picture.ui.adapter.DividerAdapter;
import com.belbeza.picture.ui.adapter.SubjectItemAdapter;
import com.belbeza.picture.ui.widget.TdBallPulseFooter;
import com.belbeza.picture.ui.widget.TdMaterialHeader;
import com.belbeza.picture.ui.widget.TipView;
import com.belbeza.picture.utils.UIUtils;

import java.util.List;

public class CategoryFragment extends BaseFragment<CategoryPresenter>
{
    @BindView(R.id.search)
    EditText mSearchEdit;
    @BindView(R.id.ad_tuia_view)
    TMAwView mAdTuiaView;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    /**
     * Holds the grid of the last category whose type is not 0; it stays null if no such category
     * arrives, and onLoadMoreSubjectSuccess checks for that.
     */
    private SubjectItemAdapter mSubjectAdapter;
    private VirtualLayoutManager mLayoutManager;
    private DelegateAdapter mAdapters;
    /**
     * The subject page last requested; it starts at 1, so the first load-more asks for page 2.
     */
    private int mCurSubjectPage = 1;

    @Override
    protected int provideContentViewId()
    {
        return R.layout.fragment_category;
    }

    @Override
    protected CategoryPresenter createPresenter()
    {
        return new CategoryPresenter(this);
    }

    @Override
    public void initView(View view)
    {
        // The loading state stays until onGetCategoryListSuccess or onGetCategoryListError
        // replaces it.
        mStateView.showLoading();

        mRefreshLayout.setRefreshHeader(new TdMaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new TdBallPulseFooter(getContext()));

        mLayoutManager = new VirtualLayoutManager(getContext());
        mRvList.setLayoutManager(mLayoutManager);

        // 禁止多个ViewType复用同一个holder
        mAdapters = new DelegateAdapter(mLayoutManager, false);
        mRvList.setAdapter(mAdapters);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initListener()
    {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh only closes the header; no data is requested again.
                refreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request, and the error callback rolls it
                // back so the same page is asked for again.
                // The footer stays until the result arrives, so one page is asked for at a time.
                mPresenter.loadMoreSubject(++mCurSubjectPage);
            }
        });
    }

    @Override
    protected void loadData()
    {
        // These two requests match the pair repeated by the retry handler in
        // onGetCategoryListError.
        mPresenter.getHotSearchWord();
        mPresenter.getCategoryList();
    }

    public void onGetHotWordSuccess(String hotWord)
    {
        // An empty or null word leaves the search box unchanged.
        if (!TextUtils.isEmpty(hotWord)) {
            mSearchEdit.setText(hotWord);
        }
    }

    public void onGetCategoryListSuccess(List<Category> categoryList)
    {
        mStateView.showContent();
        // Sections are appended after any already in mAdapters; existing sections are not cleared
        // first.
        for (Category category : categoryList) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            singleLayoutHelper.setMarginTop(UIUtils.dip2px(20));
            BlockTitleAdapter blockTitleAdapter = new BlockTitleAdapter(getContext(), singleLayoutHelper,
                    category.title, null);
            mAdapters.addAdapter(blockTitleAdapter);

            // Type 0 gets 4 columns with 10 dp side margins and 15 dp gaps; other types get 3
            // columns with 2 dp margins and gaps.
            if (category.type == 0) {
                GridLayoutHelper gridHelper = new GridLayoutHelper(4);
                // Auto-expand is turned off so a short last row keeps normal cell widths instead
                // of stretching to fill the row.
                gridHelper.setAutoExpand(false);
                gridHelper.setMarginLeft(UIUtils.dip2px(10));
                gridHelper.setMarginRight(UIUtils.dip2px(10));
                gridHelper.setMarginTop(UIUtils.dip2px(20));
                gridHelper.setGap(UIUtils.dip2px(15));
                CategoryItemAdapter categoryItemAdapter = new CategoryItemAdapter(getContext(), gridHelper, category);
                mAdapters.addAdapter(categoryItemAdapter);
            } else {
                GridLayoutHelper gridHelper = new GridLayoutHelper(3);
                gridHelper.setAutoExpand(false);
                gridHelper.setMarginLeft(UIUtils.dip2px(2));
                gridHelper.setMarginRight(UIUtils.dip2px(2));
                gridHelper.setMarginTop(UIUtils.dip2px(20));
                gridHelper.setVGap(UIUtils.dip2px(2));
                gridHelper.setHGap(UIUtils.dip2px(2));
                // Each category whose type is not 0 replaces mSubjectAdapter, so with several such
                // categories only the last one receives load-more pages.
                mSubjectAdapter = new SubjectItemAdapter(getContext(), gridHelper, category.channel_list);
                mAdapters.addAdapter(mSubjectAdapter);
            }

            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setMarginTop(UIUtils.dip2px(15));
            mAdapters.addAdapter(new DividerAdapter(getContext(), layoutHelper, UIUtils.dip2px(8)));
        }
    }

    public void onGetCategoryListError(String msg)
    {
        // The retry button repeats both requests that loadData makes.
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getHotSearchWord();
                mPresenter.getCategoryList();
            }
        });
    }

    public void onLoadMoreSubjectSuccess(List<Channel> channelList)
    {
        // With no subject grid to append to (no such category came), the page counts as not loaded.
        if (mSubjectAdapter == null) {
            onLoadMoreSubjectError(null);
            return;
        }
        // The footer is closed before the new items are inserted.
        mRefreshLayout.finishLoadMore();
        mSubjectAdapter.mData.addAll(channelList);
        // Example: with 30 items and 12 new channels the list grows to 42, and the insert is
        // reported at position 30 with a count of 12, so only the new cells are bound.
        mSubjectAdapter.notifyItemRangeInserted(mSubjectAdapter.mData.size() - channelList.size(), channelList.size());
    }

    public void onLoadMoreSubjectError(String msg)
    {
        mRefreshLayout.finishLoadMore();
        // This undoes the increment made in onLoadMore, so the next pull asks for the same page
        // again.
        --mCurSubjectPage;
    }

    @OnClick(R.id.search)
    public void onSearchClicked()
    {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The box's current text, either the hot word or what the user typed, is passed to
        // SearchActivity under key_word.
        intent.putExtra("key_word", mSearchEdit.getText().toString());
        startActivity(intent);
    }
}
