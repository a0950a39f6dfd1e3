/*
 * Opens the discover tab and checks the channels as indicator tabs over a pager with one image
 * list per channel, in order. The first channel shows six images. Tapping the third tab moves the
 * pager there, loads its three images, and clicking one starts a screen with that group's
 * group_md5.
 */
package com.belbeza.picture.ui.fragment;

import static org.junit.Assert.assertEquals;

import com.belbeza.picture.Host;
import com.belbeza.picture.ui.activity.MainActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class DiscoverFragmentTest {

    /** The "discovery_tabs" channels as indicator tabs, one image list per channel. */
    @Test
    public void discoverTab() throws Exception {
        Host.reset();
        Host host = new Host();
        MainActivity a = Ui.main(host, 2);
        DiscoverFragment d = Ui.frag(a.getSupportFragmentManager(), DiscoverFragment.class);
        List<String> channels = new ArrayList<>();
        // Channel titles come from the page fragments the pager adapter builds, one per position.
        for (int i = 0; i < d.mViewPager.getAdapter().getCount(); i++) channels.add(page(d, i).mChannel.title);
        assertEquals(Arrays.asList("清纯", "风景", "萌系", "简约", "街拍"), channels);
        List<ClipPagerTitleView> tabs = Ui.all(d.mTypeIndicator, ClipPagerTitleView.class);
        assertEquals(5, tabs.size());
        assertEquals(6, page(d, 0).mRvList.getAdapter().getItemCount());

        // Tapping the third indicator tab must move the pager to 2 and load that channel.
        Ui.tap(tabs.get(2));
        host.run(1500);
        assertEquals(2, d.mViewPager.getCurrentItem());
        ImageListFragment mengxi = page(d, 2);
        assertEquals(3, mengxi.mRvList.getAdapter().getItemCount());
        mengxi.mRvList.getChildAt(0).performClick();
        assertEquals("g04", Ui.next(host).getStringExtra("group_md5"));
    }

    /**
     * getItem gives the fragment for position i; ImageListFragmentTest reuses this to reach
     * channel pages.
     */
    static ImageListFragment page(DiscoverFragment d, int i) {
        return (ImageListFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) d.mViewPager.getAdapter()).getItem(i);
    }
}
