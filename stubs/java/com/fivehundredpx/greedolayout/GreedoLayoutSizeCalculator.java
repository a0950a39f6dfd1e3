/* Stand-in for the GreedoLayout library (com.fivehundredpx.greedolayout): splits items into rows
   that fill the width from each item's aspect ratio. */
package com.fivehundredpx.greedolayout;

public class GreedoLayoutSizeCalculator {

    public interface SizeCalculatorDelegate {
        double aspectRatioForIndex(int index);
    }

    private final SizeCalculatorDelegate mDelegate;
    private int mMaxRowHeight = 600;
    // Row r holds items rowStart[r] to rowStart[r + 1] - 1, at rowTop[r], rowHeight[r] high.
    int mRowCount;
    int[] mRowStart = new int[1];
    int[] mRowTop = new int[0];
    int[] mRowHeight = new int[0];
    // Left and right edge of each item within its row.
    int[] mLeft = new int[0];
    int[] mRight = new int[0];
    int mTotalHeight;

    public GreedoLayoutSizeCalculator(SizeCalculatorDelegate delegate) {
        mDelegate = delegate;
    }

    public void setMaxRowHeight(int maxRowHeight) {
        mMaxRowHeight = maxRowHeight;
    }

    /**
     * Fills rows greedily: items are added until the row, scaled to the full width, is no taller
     * than the maximum. A last row that never gets there keeps the maximum height and is left
     * short of the width.
     */
    void computeRows(int itemCount, int width) {
        double[] ratios = new double[itemCount];
        for (int i = 0; i < itemCount; i++) {
            ratios[i] = mDelegate.aspectRatioForIndex(i);
        }
        mRowStart = new int[itemCount + 1];
        mRowTop = new int[itemCount];
        mRowHeight = new int[itemCount];
        mLeft = new int[itemCount];
        mRight = new int[itemCount];
        mRowCount = 0;
        mTotalHeight = 0;
        int start = 0;
        while (start < itemCount) {
            int end = start;
            double ratioSum = 0;
            do {
                ratioSum += ratios[end++];
            } while (width / ratioSum > mMaxRowHeight && end < itemCount);
            boolean full = width / ratioSum <= mMaxRowHeight;
            int height = Math.max(1, (int) Math.round(full ? width / ratioSum : mMaxRowHeight));
            // Edges come from the running ratio sum, so a full row ends exactly at the width.
            double cumulative = 0;
            int left = 0;
            for (int i = start; i < end; i++) {
                cumulative += ratios[i];
                int right = (int) Math.round(full ? cumulative / ratioSum * width : cumulative * height);
                mLeft[i] = left;
                mRight[i] = right;
                left = right;
            }
            mRowStart[mRowCount] = start;
            mRowTop[mRowCount] = mTotalHeight;
            mRowHeight[mRowCount] = height;
            mRowCount++;
            mTotalHeight += height;
            start = end;
        }
        mRowStart[mRowCount] = itemCount;
    }
}
