/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): wraps one content
   view from XML; pulling down at the top shows the header and calls onRefresh, pulling up at the
   bottom shows the footer and calls onLoadMore; finishRefresh/finishLoadMore hide them again. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int mTouchSlop;
    private View mContent;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;
    private boolean mRefreshing;
    private boolean mLoading;
    /** Shift of the content: above 0 shows the header, below 0 the footer. */
    private int mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) mContent = getChildAt(0);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader);
        // Only the header's view is used; the library also tells the header about drag and refresh
        // state, which this stub never does.
        mHeader = addEdgeView(header.getView());
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter);
        mFooter = addEdgeView(footer.getView());
        return this;
    }

    private View addEdgeView(View view) {
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mOffset > 0) setOffset(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Likewise jumps back without the library's closing animation.
        mLoading = false;
        if (mOffset < 0) setOffset(0);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mContent != null) mContent.measure(w, h);
        if (mHeader != null) mHeader.measure(w, free);
        if (mFooter != null) mFooter.measure(w, free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = getMeasuredWidth() - getPaddingRight();
        int top = getPaddingTop() + mOffset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + mOffset;
        if (mContent != null) mContent.layout(left, top, right, bottom);
        if (mHeader != null) mHeader.layout(left, top - mHeader.getMeasuredHeight(), right, top);
        if (mFooter != null) mFooter.layout(left, bottom, right, bottom + mFooter.getMeasuredHeight());
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mHeader != null) mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (mFooter != null) mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        requestLayout();
    }

    /** Starts a drag once the finger passed the slop towards an edge the content cannot scroll past. */
    private boolean checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mDragging || mRefreshing || mLoading || mContent == null) return mDragging;
        // With no header set, pulling down never starts, whereas the library falls back to a
        // default header.
        boolean down = dy > mTouchSlop && mHeader != null && !mContent.canScrollVertically(-1);
        boolean up = dy < -mTouchSlop && mFooter != null && !mContent.canScrollVertically(1);
        if (down || up) {
            mDragging = true;
            mPullDown = down;
            mDownY = ev.getY();
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDragStart(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDragStart(ev)) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    if (mPullDown) {
                        setOffset(Math.max(0, Math.min(offset, 2 * mHeader.getMeasuredHeight())));
                    } else {
                        setOffset(Math.min(0, Math.max(offset, -2 * mFooter.getMeasuredHeight())));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) release();
                return true;
        }
        return true;
    }

    private void release() {
        mDragging = false;
        if (mPullDown && mOffset >= mHeader.getMeasuredHeight()) {
            mRefreshing = true;
            setOffset(mHeader.getMeasuredHeight());
            if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        } else if (!mPullDown && -mOffset >= mFooter.getMeasuredHeight()) {
            mLoading = true;
            setOffset(-mFooter.getMeasuredHeight());
            if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        } else {
            setOffset(0);
        }
    }
}
