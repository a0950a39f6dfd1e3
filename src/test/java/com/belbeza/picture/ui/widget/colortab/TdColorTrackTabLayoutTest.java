/*
 * Binds a TdColorTrackTabLayout to a three-page ViewPager on an activity screen and checks that
 * each tab's colour progress follows the pager: 1 on the current page, 0 elsewhere, and split
 * between two tabs while dragging. It also checks the red-bag count on tab 0, which stops at 3
 * going up and at 0 going down and is hidden once another tab is selected. Progress is read from
 * the private mProgress field by reflection, and the count view is found inside tab 0's custom
 * view.
 */
package com.belbeza.picture.ui.widget.colortab;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belbeza.picture.R;
import com.belbeza.picture.utils.ad.AdsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The colour-tracking tabs on a ViewPager, red-bag count on tab 0. */
@RunWith(RobolectricTestRunner.class)
public class TdColorTrackTabLayoutTest {

    /**
     * Reads the private float mProgress of tab i's colour view by reflection, since the test has
     * no public getter for it.
     */
    private static float progress(TdColorTrackTabLayout tabs, int i) {
        return ReflectionHelpers.getField(tabs.getColorTrackView(i), "mProgress");
    }

    private static View count(TdColorTrackTabLayout tabs) {
        return tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_redbag_num);
    }

    @Test
    public void colourFollowsPagerAndRedBagCountClamps() {
        ViewGroup box = AdsTest.screen();
        Context c = box.getContext();
        TdColorTrackTabLayout tabs = new TdColorTrackTabLayout(c);
        ViewPager pager = new ViewPager(c);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return 3;
            }

            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                View page = new View(c);
                parent.addView(page);
                return page;
            }

            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }

            public CharSequence getPageTitle(int position) {
                return "Tab" + position;
            }
        });
        box.addView(tabs);
        // The pager is full width and 600 high; the fake drag below moves a quarter of this width.
        box.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        tabs.setRedbagVisible();
        tabs.setupWithViewPager(pager);
        AdsTest.idle();
        assertEquals(3, tabs.getTabCount());
        assertEquals(1f, progress(tabs, 0), 0);
        assertEquals(0f, progress(tabs, 1), 0);

        pager.beginFakeDrag();
        // Moving left a quarter page shifts a quarter of the colour: tab 0 goes from 1 to 0.75 and
        // tab 1 from 0 to 0.25, within 0.01.
        pager.fakeDragBy(-pager.getWidth() * 0.25f);
        assertEquals(0.75f, progress(tabs, 0), 0.01);
        assertEquals(0.25f, progress(tabs, 1), 0.01);
        pager.endFakeDrag();

        // Five increments leave the count at 3, so it stops there, and the label shows the same
        // number.
        for (int i = 0; i < 5; i++) tabs.incRedbagNum();
        assertEquals(3, tabs.getRedbagNum());
        assertEquals("3", ((TextView) count(tabs)).getText().toString());
        assertEquals(View.VISIBLE, count(tabs).getVisibility());
        tabs.setCurrentItem(2);
        AdsTest.idle();
        assertEquals(1f, progress(tabs, 2), 0);
        assertEquals(0f, progress(tabs, 0), 0);
        // INVISIBLE, unlike GONE, keeps the count's space in the tab.
        assertEquals(View.INVISIBLE, count(tabs).getVisibility());
        for (int i = 0; i < 5; i++) tabs.decRedbagNum();
        assertEquals(0, tabs.getRedbagNum());

        // The adapter changes: the tabs are made again and the pager's page is the selected tab.
        pager.getAdapter().notifyDataSetChanged();
        // The rebuilt tabs take their selection and full colour from the pager's current page, 2,
        // not from tab 0 as on the first setup.
        assertEquals(3, tabs.getTabCount());
        assertTrue(tabs.getTabAt(2).getCustomView().isSelected());
        assertEquals(1f, progress(tabs, 2), 0);
    }
}
