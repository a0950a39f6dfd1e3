/* Stand-in for the GreedoLayout library (com.fivehundredpx.greedolayout): lays items out in rows
   that fill the width, each no taller than the maximum row height, scrolling vertically. */
package com.fivehundredpx.greedolayout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Unlike the library, this manager offers only setMaxRowHeight: there is no setFixedHeight,
 * findFirstVisibleItemPosition or getSizeForChildAtPosition, and scrollToPosition is not
 * overridden, so it keeps RecyclerView.LayoutManager's empty body and does not scroll.
 */
public class GreedoLayoutManager extends RecyclerView.LayoutManager {
    private final GreedoLayoutSizeCalculator mSizeCalculator;
    private final Rect mDecorInsets = new Rect();
    private int mScrollOffset;

    public GreedoLayoutManager(GreedoLayoutSizeCalculator.SizeCalculatorDelegate delegate) {
        mSizeCalculator = new GreedoLayoutSizeCalculator(delegate);
    }

    public void setMaxRowHeight(int maxRowHeight) {
        mSizeCalculator.setMaxRowHeight(maxRowHeight);
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (state.getItemCount() == 0 || width <= 0) {
            removeAndRecycleAllViews(recycler);
            mScrollOffset = 0;
            return;
        }
        mSizeCalculator.computeRows(state.getItemCount(), width);
        mScrollOffset = clampOffset(mScrollOffset);
        fill(recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int oldOffset = mScrollOffset;
        mScrollOffset = clampOffset(mScrollOffset + dy);
        fill(recycler);
        // Views that scrolled out of sight are left in the scrap; hand them back for reuse.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        return mScrollOffset - oldOffset;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return getChildCount() == 0 ? 0 : mScrollOffset;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getChildCount() == 0 ? 0 : mSizeCalculator.mTotalHeight;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getChildCount() == 0 ? 0 : visibleHeight();
    }

    private int visibleHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int clampOffset(int offset) {
        return Math.max(0, Math.min(offset, mSizeCalculator.mTotalHeight - visibleHeight()));
    }

    /** Lays out every row that shows at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        GreedoLayoutSizeCalculator calc = mSizeCalculator;
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        for (int row = 0; row < calc.mRowCount; row++) {
            int rowTop = top + calc.mRowTop[row] - mScrollOffset;
            int rowBottom = rowTop + calc.mRowHeight[row];
            if (rowTop >= bottom) {
                break;
            }
            if (rowBottom <= top) {
                continue;
            }
            for (int i = calc.mRowStart[row]; i < calc.mRowStart[row + 1]; i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                int left = getPaddingLeft() + calc.mLeft[i];
                int right = getPaddingLeft() + calc.mRight[i];
                // The cell includes the decoration and margins; the view gets what is left.
                calculateItemDecorationsForChild(child, mDecorInsets);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int childWidth = right - left - mDecorInsets.left - mDecorInsets.right
                        - lp.leftMargin - lp.rightMargin;
                int childHeight = rowBottom - rowTop - mDecorInsets.top - mDecorInsets.bottom
                        - lp.topMargin - lp.bottomMargin;
                child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(child, left, rowTop, right, rowBottom);
            }
        }
    }
}
