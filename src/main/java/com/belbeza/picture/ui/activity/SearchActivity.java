/*
 * Runs the search screen around a single result list that is shared with the adapter. initView
 * wires the adapter and grid. initData asks the presenter for hot words and searches the intent's
 * word. search() is the one path every trigger takes: editor action, search tap and hot-word tap
 * all call it. It cleans the word, fills the box, hides the keyboard, shows loading and asks the
 * presenter. The presenter answers through the four on... callbacks, which dismiss loading and
 * refill the hot-word container or the result list.
 */
package com.belbeza.picture.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.presenter.SearchPresenter;
import com.belbeza.picture.ui.adapter.FallsImageAdapter;
import com.belbeza.picture.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: hot searches as tappable words, and results for the word in the box (first the
 * "key_word" extra) as a two-column falls list.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> {

    /**
     * Filled by SearchActivity_ViewBinding from the layout ids.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.cg_hot_search)
    ViewGroup cgHotSearch;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    /**
     * Built in initView, so it is null before that runs.
     */
    private FallsImageAdapter mAdapter;
    /**
     * The list handed to the adapter. Results are refilled into this same list before
     * notifyDataSetChanged.
     */
    private List<Image> mData = new ArrayList<>();

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        mAdapter = new FallsImageAdapter(this, mData);
        // Two vertical columns. With GAP_HANDLING_NONE, the manager doesn't move items between
        // columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setAdapter(mAdapter);
        // 2 dp spacing for the 2 columns set above.
        rvSearchResult.addItemDecoration(new SpaceItemDecoration(2, 2));
    }

    @Override
    public void initData() {
        mPresenter.updateHotSearch();
        // The extra may be missing. search turns null into an empty word and sends no request.
        search(getIntent().getStringExtra("key_word"));
    }

    @Override
    public void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false
                // and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Puts the word in the box and asks for its results; an empty word asks nothing.
     */
    private void search(String word) {
        // "  cat " becomes "cat"; null and whitespace-only words become empty and stop on the next
        // line.
        word = word == null ? "" : word.trim();
        if (TextUtils.isEmpty(word)) return;
        etSearch.setText(word);
        // Puts the cursor after the last character.
        etSearch.setSelection(word.length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so the results aren't covered.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        // Loading stays shown until one of the result callbacks dismisses it.
        showLoading();
        mPresenter.getSearchResult(word);
    }

    @OnClick(R.id.tv_search)
    void onSearchClicked() {
        search(etSearch.getText().toString());
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    public void onUpdateHotSearchSuccess(List<String> data) {
        // Old words are removed first, so repeated updates don't pile up. Null data leaves the
        // container empty.
        cgHotSearch.removeAllViews();
        if (data == null) return;
        // Padding is given in dp and converted to pixels once, before the loop.
        int padH = UIUtils.dip2px(10);
        int padV = UIUtils.dip2px(4);
        for (final String word : data) {
            TextView tv = new TextView(this);
            tv.setText(word);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
            tv.setPadding(padH, padV, padH, padV);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own word, so tapping a word searches for exactly
                    // that text.
                    search(word);
                }
            });
            cgHotSearch.addView(tv);
        }
    }

    public void onUpdateHotSearchError(String msg) {
        // The message is ignored and a fixed toast is shown.
        UIUtils.showToast("热门搜索加载失败 :(");
    }

    public void onGetSearchResultSuccess(List<Image> data) {
        dismissLoading();
        // Null data is treated as no results: the list is left empty and the no-result text is
        // shown.
        mData.clear();
        if (data != null) mData.addAll(data);
        mAdapter.notifyDataSetChanged();
        // A new result set starts at the top instead of keeping the old scroll offset.
        rvSearchResult.scrollToPosition(0);
        tvNoResult.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onGetSearchResultErr(String msg) {
        dismissLoading();
        // The current results stay on screen after a failed search.
        UIUtils.showToast("搜索失败 :(");
    }

    @Override
    public void finish() {
        super.finish();
        // 0 means no animation for the screen that appears; the leaving screen fades out.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    /**
     * Even gaps for a grid of spanCount columns: space dp around and between the items.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, converted from dp in the constructor.
         */
        private int mSpace;
        private int mSpanCount;

        public SpaceItemDecoration(int spaceDp, int spanCount) {
            mSpace = UIUtils.dip2px(spaceDp);
            mSpanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // This can be NO_POSITION (-1) for a view being removed, in which case it gets no top
            // gap.
            int position = parent.getChildAdapterPosition(view);
            // A staggered grid places items by height, so its own span index gives the column.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Falls back to position modulo the span count for layout managers other than the
            // staggered grid.
            int column = lp instanceof StaggeredGridLayoutManager.LayoutParams
                    ? ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() : position % mSpanCount;
            // With a 5 px gap and 2 columns, column 0 gets left 5 and right 5/2 = 2, and column 1
            // gets left 5 - 5/2 = 3 and right 5. The outer edges are 5 and the middle gap is 2 + 3
            // = 5.
            outRect.left = mSpace - column * mSpace / mSpanCount;
            outRect.right = (column + 1) * mSpace / mSpanCount;
            // Only the first row (positions 0 to spanCount-1) gets a top gap. Lower rows are
            // spaced by the bottom gap of the item above.
            outRect.top = position >= 0 && position < mSpanCount ? mSpace : 0;
            outRect.bottom = mSpace;
        }
    }
}
