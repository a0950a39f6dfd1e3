/*
 * A TabLayout whose tab labels blend between two colors as a ViewPager is swiped, and whose first
 * tab can carry a small count badge. addTab wraps each tab in a TdTabView. setupWithViewPager
 * replaces the stock page listener with the nested listener, which sends scroll offsets to
 * tabScrolled and selections to setSelectedView. removeAllTabs keeps the last selected position,
 * so a tab re-added at that position gets its highlight back. Badge methods work on tab 0 and need
 * it to have been added through addTab; the badge icon appears only if setRedbagVisible ran before
 * that add.
 */
package com.belbeza.picture.ui.widget.colortab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.R;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class TdColorTrackTabLayout extends TabLayout {
    /**
     * Same value TabLayout's getSelectedTabPosition reports when no tab is selected.
     */
    private static final int INVALID_TAB_POS = -1;

    /**
     * Acts as a flag, 0 or 1: it gates the badge icon in addTab and the increment and decrement of
     * the count.
     */
    private int mRedbagVisible = 0;

    /**
     * Fallback returned by getSelectedTabPosition while the superclass has no selection;
     * removeAllTabs fills it and addTab clears it once the matching tab returns.
     */
    private int mLastSelectedTabPosition = INVALID_TAB_POS;

    /**
     * Text size in pixels, read only in the constructor; when attrs is null it and both colors
     * below stay 0.
     */
    private int mTabTextSize;
    private int mTabTextColor;
    private int mTabSelectedTextColor;


    private ViewPager mViewPager;
    private ColorTrackTabLayoutOnPageChangeListener mPageChangeListenter;

    public TdColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public TdColorTrackTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TdColorTrackTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            // Resolved against the Widget_Design_TabLayout style, so that style's values apply
            // where the XML leaves attributes out.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabLayout,
                    defStyleAttr, com.belbeza.picture.R.style.Widget_Design_TabLayout);
            try {
                int tab_textAppearance = a.getResourceId(R.styleable.TabLayout_tabTextAppearance, com.belbeza.picture.R.style.TextAppearance_Design_Tab);

                TypedArray ta = context.obtainStyledAttributes(tab_textAppearance, R.styleable.TextAppearance);
                try {
                                /*
                                 * TextAppearanceAttrs.TextSize at R.styleable.TextAppearance_android_textSize = 0
                                   TextAppearanceAttrs.TextColor at R.styleable.TextAppearance_android_textColor = 3
                                 */
                    mTabTextSize = ta.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, 0);
                    mTabTextColor = ta.getColor(R.styleable.TextAppearance_android_textColor, 0);

                } finally {
                    ta.recycle();
                }

                // tabSelectedTextColor, black by default
                mTabSelectedTextColor = a.getColor(R.styleable.TabLayout_tabSelectedTextColor, Color.BLACK);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Reads the badge count held by tab 0's TdTabView.
     */
    public int getRedbagNum() {
        Tab t = getTabAt(0);
        TdTabView customView = (TdTabView) t.getCustomView();
        return customView.getRedbagNum();
    }

    public void setRedbagVisible() {
        this.mRedbagVisible = 1;
    }

    /**
     * TdTabView caps the stored count at 3, so calling this at 3 leaves it at 3.
     */
    public void incRedbagNum() {
        if (mRedbagVisible > 0) {
            Tab t = getTabAt(0);
            TdTabView customView = (TdTabView) t.getCustomView();
            int num = customView.getRedbagNum();
            customView.setRedbagNum(num + 1);
        }

    }

    /**
     * At 0 this passes -1, which TdTabView floors back to 0 and hides.
     */
    public void decRedbagNum() {
        if (mRedbagVisible > 0) {
            Tab t = getTabAt(0);
            TdTabView customView = (TdTabView) t.getCustomView();
            int num = customView.getRedbagNum();
            customView.setRedbagNum(num - 1);
        }
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {

        TdTabView view = new TdTabView(getContext());
        final TdColorTrackView tdTabText = view.tdTabText;
        // Progress 1 paints the label fully in the selected color; 0 leaves it in the plain color.
        tdTabText.setProgress(setSelected ? 1f : 0f);
        tdTabText.setText(tab.getText() + "");
        tdTabText.setTextSize(mTabTextSize);

        tdTabText.setTag(position);
        tdTabText.setTextChangeColor(mTabSelectedTextColor);
        tdTabText.setTextOriginColor(mTabTextColor);
        tdTabText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


        if (position == 0 && mRedbagVisible > 0) {
            view.setIconVisible();
        }

        // Set before super.addTab, so the tab is added already carrying this view.
        tab.setCustomView(view);

        super.addTab(tab, position, setSelected);

        int selectedTabPosition = getSelectedTabPosition();

        // Example: removeAllTabs with tab 2 selected makes this return 2, so re-added tabs 0 and 1
        // stay plain and tab 2 is recolored. With no selection recorded at all, tab 0 is the one
        // highlighted.
        if ((selectedTabPosition == INVALID_TAB_POS && position == 0) || selectedTabPosition == position) {
            setSelectedView(position);
            // Its tab is back, so the stock code now sees the real selection and selects the
            // pager's item itself.
            mLastSelectedTabPosition = INVALID_TAB_POS;
        }

        // Runs after super.addTab because the tab's view exists in the strip only from then on.
        setTabWidth(position, view);


    }

    /**
     * Widens the tab's view to fit the custom view plus the tab view's side padding: 80 px
     * measured with 12 px each side gives 104 px. Expects the strip as child 0 and tab views in
     * position order.
     */
    private void setTabWidth(int position, TdTabView view) {
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        // Unspecified specs with size 0 let the view report its natural width.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        view.measure(w, h);
        params.width = view.getMeasuredWidth() + tabView.getPaddingLeft() + tabView.getPaddingRight();
        tabView.setLayoutParams(params);
    }

    /**
     * 设置左右padding
     */
    public void setTabPaddingLeftAndRight(int left, int right) {
        // Writes the values straight into TabLayout's private padding fields; if a field is
        // missing or cannot be set, the exception is only printed and nothing changes.
        try {
            Field paddingStartField = TabLayout.class.getDeclaredField("tabPaddingStart");
            Field paddingEndField = TabLayout.class.getDeclaredField("tabPaddingEnd");
            paddingStartField.setAccessible(true);
            paddingEndField.setAccessible(true);

            paddingStartField.set(this, left);
            paddingEndField.set(this, right);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        // The listener of an earlier setup stops driving its pager.
        if (mViewPager != null && mPageChangeListenter != null) {
            // Detaches the listener from the earlier pager, which this class still holds.
            mViewPager.removeOnPageChangeListener(mPageChangeListenter);
        }
        // The superclass wires up the pager and adapter and installs its own page listener; that
        // listener is swapped out below.
        super.setupWithViewPager(viewPager, autoRefresh);


        try {
            if (viewPager != null) {
                // A null pager keeps the earlier pager here, so setCurrentItem still targets it.
                this.mViewPager = viewPager;
            }
            Field listenerField = TabLayout.class.getDeclaredField("pageChangeListener");
            listenerField.setAccessible(true);

            TabLayoutOnPageChangeListener listener = (TabLayoutOnPageChangeListener) listenerField.get(this);
            // The replacement extends the stock listener and calls its super methods, so the stock
            // tab handling is kept and color tracking is added on top.
            if (listener != null) {
                viewPager.removeOnPageChangeListener(listener);

                mPageChangeListenter = new ColorTrackTabLayoutOnPageChangeListener(this);
                // Both scroll states start at idle, so the first scroll frames are not held back.
                mPageChangeListenter.reset();
                viewPager.addOnPageChangeListener(mPageChangeListenter);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * @param position < TabLayout.Tab.position >
     * @param offset   < ViewPager OnPageChangeListener >
     */
    public void tabScrolled(int position, float offset) {

        // At offset 0 the pager rests exactly on position and there is nothing to blend; returning
        // also avoids looking up a tab at position + 1.
        if (offset == 0) {
            return;
        }
        // Example: position 1 and offset 0.25 give tab 1 progress 0.75 with DIRECTION_RIGHT and
        // tab 2 progress 0.25 with DIRECTION_LEFT; the two always add up to 1.
        int left = position;
        int right = position + 1;

        TdColorTrackView leftRedView = getColorTrackView(left);
        TdColorTrackView rightRedView = getColorTrackView(right);

        leftRedView.setDirection(TdColorTrackView.DIRECTION_RIGHT);
        leftRedView.setProgress(1 - offset);
        rightRedView.setDirection(TdColorTrackView.DIRECTION_LEFT);
        rightRedView.setProgress(offset);

    }

    /**
     * A position at or past the tab count skips the recolouring but still updates the badge; the
     * badge count shows only while tab 0 is the position passed.
     */
    protected void setSelectedView(int position) {
        int tabCount = getTabCount();

        if (position < tabCount) {
            for (int i = 0; i < tabCount; i++) {
                TdColorTrackView targetRedView = getColorTrackView(i);

                targetRedView.setProgress(i == position ? 1 : 0);
            }
        }
        if (position != 0) {
            Tab t = getTabAt(0);
            TdTabView customView = (TdTabView) t.getCustomView();
            customView.setRedbagNumGone();
        } else {
            Tab t = getTabAt(0);
            TdTabView customView = (TdTabView) t.getCustomView();
            customView.setRedbagNumVisible();
        }

    }

    /**
     * Expects a tab at position whose custom view is a TdTabView.
     */
    public TdColorTrackView getColorTrackView(int position) {
        return ((TdTabView) getTabAt(position).getCustomView()).tdTabText;
    }

    @Override
    public void removeAllTabs() {
        // Saved before super clears the tabs and with them the selection.
        mLastSelectedTabPosition = getSelectedTabPosition();
        super.removeAllTabs();
    }

    @Override
    public int getSelectedTabPosition() {
        int selectedTabPosition = super.getSelectedTabPosition();
        // Example: with no tab selected after removeAllTabs, this returns the saved position
        // rather than -1.
        return selectedTabPosition == INVALID_TAB_POS ? mLastSelectedTabPosition : selectedTabPosition;
    }

    public void setLastSelectedTabPosition(int position) {
        // Replaces the fallback that addTab compares against.
        this.mLastSelectedTabPosition = position;
    }

    public void setCurrentItem(int currentItem) {
        // Does nothing until a pager has been set up.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentItem);
        }
    }

    public static class ColorTrackTabLayoutOnPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

        /**
         * Weak, so a pager that outlives the layout does not keep it alive; every callback checks
         * it for null.
         */
        private final WeakReference<TdColorTrackTabLayout> mTabLayoutRef;
        private int mPreviousScrollState;
        private int mScrollState;

        public ColorTrackTabLayoutOnPageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
            // Accepts only a TdColorTrackTabLayout; the cast fails for any other TabLayout.
            this.mTabLayoutRef = new WeakReference<>((TdColorTrackTabLayout) tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            // Keeps the last two scroll states for the check in onPageScrolled.
            this.mPreviousScrollState = this.mScrollState;
            this.mScrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            TdColorTrackTabLayout tabLayout = this.mTabLayoutRef.get();
            if (tabLayout != null) {
                // Colors follow the swipe while dragging, and while settling right after a drag;
                // once onPageSelected marks the previous state as settling, the remaining settle
                // frames leave the selection colors set there unchanged.
                boolean updateIndicator = this.mScrollState != ViewPager.SCROLL_STATE_SETTLING || this.mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING;

                if (updateIndicator) {
                    tabLayout.tabScrolled(position, positionOffset);
                }

            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            TdColorTrackTabLayout tabLayout = this.mTabLayoutRef.get();
            if (tabLayout != null) {
                // Marks the selection so the remaining settle frames are skipped.
                this.mPreviousScrollState = ViewPager.SCROLL_STATE_SETTLING;

                tabLayout.setSelectedView(position);
            }
        }

        void reset() {
            // Both states return to idle.
            this.mPreviousScrollState = this.mScrollState = ViewPager.SCROLL_STATE_IDLE;
        }
    }
}
