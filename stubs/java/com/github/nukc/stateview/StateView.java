/* Stand-in for the StateView library (com.github.nukc.stateview): a view laid over a content root
   that shows a loading or a retry layout (inflated when first shown), or nothing for the content. */
package com.github.nukc.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class StateView extends FrameLayout {
    private int mLoadingResource;
    private int mRetryResource;
    private View mLoadingView;
    private View mRetryView;
    private OnRetryClickListener mRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        // Taps must not fall through to the content under a shown state.
        setClickable(true);
    }

    /** Adds a StateView covering root (or root's parent when root cannot hold another child). */
    public static StateView inject(View root) {
        ViewGroup parent = null;
        if (root instanceof ViewGroup && !(root instanceof ScrollView || root instanceof NestedScrollView
                || root instanceof RecyclerView || root instanceof AdapterView)) {
            parent = (ViewGroup) root;
        } else {
            ViewParent p = root == null ? null : root.getParent();
            if (p instanceof ViewGroup) parent = (ViewGroup) p;
        }
        if (parent == null) return null;
        StateView stateView = new StateView(parent.getContext());
        // Zero size so the parent's own layout (e.g. a LinearLayout) gives it no room;
        // onLayout then stretches it over the whole parent.
        parent.addView(stateView, new ViewGroup.LayoutParams(0, 0));
        return stateView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View parent = (View) getParent();
        int w = parent.getWidth();
        int h = parent.getHeight();
        if (l != 0 || t != 0 || r != w || b != h) {
            // Laid out again over the whole parent; this re-enters onLayout with that frame.
            measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            layout(0, 0, w, h);
            return;
        }
        super.onLayout(changed, l, t, r, b);
    }

    public void setLoadingResource(int layout) {
        mLoadingResource = layout;
    }

    public void setRetryResource(int layout) {
        mRetryResource = layout;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void showLoading() {
        if (mLoadingView == null) mLoadingView = inflate(mLoadingResource);
        show(mLoadingView);
    }

    public void showRetry() {
        if (mRetryView == null) {
            mRetryView = inflate(mRetryResource);
            mRetryView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRetryClickListener != null) mRetryClickListener.onRetryClick();
                }
            });
        }
        show(mRetryView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private View inflate(int layout) {
        View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(view);
        return view;
    }

    private void show(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
        setVisibility(VISIBLE);
        bringToFront();
    }
}
