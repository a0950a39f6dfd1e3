/* Stand-in for the GreedoLayout library (com.fivehundredpx.greedolayout): a gap of the given size
   between neighbouring items, taken out of each item's cell. */
package com.fivehundredpx.greedolayout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GreedoSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    public GreedoSpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = mSpacing / 2;
        outRect.set(half, half, mSpacing - half, mSpacing - half);
    }
}
