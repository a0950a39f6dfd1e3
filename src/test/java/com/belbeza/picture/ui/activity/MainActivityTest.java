/*
 * Checks the main screen's four tabs: a ViewPager whose FragmentPagerAdapter yields the home,
 * category, discover and my fragments in that order, kept in step with a bottom bar both ways.
 * Clicking a bar item moves the pager, and moving the pager selects the matching bar item. The
 * first back press only shows a toast and leaves the activity running; the second finishes it.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belbeza.picture.Host;
import com.belbeza.picture.R;
import com.belbeza.picture.ui.fragment.CategoryFragment;
import com.belbeza.picture.ui.fragment.DiscoverFragment;
import com.belbeza.picture.ui.fragment.HomeFragment;
import com.belbeza.picture.ui.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Four tabs in a pager driven by the bottom bar; back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /**
     * Passes only if the child at index item is selected and every other child of the bar is not.
     */
    private static void assertSelected(ViewGroup bar, int item) {
        for (int i = 0; i < bar.getChildCount(); i++) assertEquals(i == item, bar.getChildAt(i).isSelected());
    }

    @Test
    public void tabsFollowBottomBarAndDoubleBackExits() throws Exception {
        Host host = new Host().grantAll();
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        ViewPager pager = main.findViewById(R.id.vp_content);
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        assertEquals(List.of("首页", "分类", "发现", "我的"), Host.visibleTexts(bar));
        Class<?>[] tabs = {HomeFragment.class, CategoryFragment.class, DiscoverFragment.class, MyFragment.class};
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            // getItem builds the fragment for a position, so this checks the class each tab
            // creates, not which fragment is attached.
            assertEquals(tabs[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        assertEquals(0, pager.getCurrentItem());
        assertSelected(bar, 0);

        // Bar child 2 is the third tab; the click must move the pager and the selection with it.
        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertSelected(bar, 2);
        // Setting the pager directly tests the other direction, pager to bar.
        pager.setCurrentItem(3);
        assertSelected(bar, 3);

        // The first press warns and keeps the activity; only a second press finishes it.
        main.onBackPressed();
        assertEquals("再按一次，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
