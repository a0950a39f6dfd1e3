/*
 * Tests an image list page of the discover tab, taking the first channel for most checks. Pull to
 * refresh adds images in front with a count tip; load more appends. Direct calls to the success
 * and error callbacks check each tip. An error on a page with images only tips, while on a page
 * with none it shows a retry page that reloads.
 */
package com.belbeza.picture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belbeza.picture.Host;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.MainActivity;
import com.fivehundredpx.greedolayout.GreedoLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class ImageListFragmentTest {
    private final Host host = new Host();
    private DiscoverFragment d;
    private ImageListFragment f;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        MainActivity a = Ui.main(host, 2);
        d = Ui.frag(a.getSupportFragmentManager(), DiscoverFragment.class);
        // Page 0 is the first channel, already showing six images.
        f = DiscoverFragmentTest.page(d, 0);
    }

    /** Flex rows for display 0; pull to refresh puts new images in front with a tip; load more appends. */
    @Test
    public void refreshAndLoadMore() throws Exception {
        assertTrue(f.mRvList.getLayoutManager() instanceof GreedoLayoutManager);
        assertEquals(6, count(f));
        // No tip shows before any refresh.
        assertEquals(Collections.emptyList(), Host.visibleTexts(f.mTipView));
        // A refresh brings six more, 6 to 12; the tip needs its own 200 ms idle to appear.
        Ui.pull((View) f.mRefreshLayout, false);
        Ui.until(host, () -> count(f) == 12);
        Ui.idle(200);
        assertEquals(List.of("6张新图片"), Host.visibleTexts(f.mTipView));
        // Scrolling by 1 << 20 px reaches the end, so the pull loads more: 12 to 18.
        f.mRvList.scrollBy(0, 1 << 20);
        Ui.pull((View) f.mRefreshLayout, true);
        Ui.until(host, () -> count(f) == 18);
        assertEquals(18, count(f));
    }

    /** New images go in front; empty results tip "没有内容了"; errors tip, and retry only with no data. */
    @Test
    public void tipsAndErrors() throws Exception {
        Image img = new Image();
        img.group_md5 = "new";
        img.width = img.height = 100;
        // One new 100 by 100 image goes in front, 6 to 7, so position 0 opens it.
        f.onRefreshSuccess(List.of(img));
        assertTip("1张新图片");
        assertEquals(7, count(f));
        Ui.tap(f.mRvList.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("new", Ui.next(host).getStringExtra("group_md5"));
        // Empty results, from load more or refresh, both tip that there is nothing more.
        f.onLoadMoreSuccess(Collections.emptyList());
        assertTip("没有内容了");
        f.onRefreshSuccess(Collections.emptyList());
        assertTip("没有内容了");
        // With images showing, an error only tips: no retry page and the count stays 7.
        f.onRefreshError("down");
        assertTip("网络不可用，请稍后重试");
        assertNull(Ui.find(f.getView(), "点击屏幕重试"));
        assertEquals(7, count(f));

        // Page 3 has no images yet, so its error shows the retry page instead.
        ImageListFragment empty = DiscoverFragmentTest.page(d, 3);
        empty.onRefreshError("down");
        ((View) Ui.find(empty.getView(), "点击屏幕重试").getParent()).performClick();
        host.run(1500);
        assertNull(Ui.find(empty.getView(), "点击屏幕重试"));
        assertEquals(3, count(empty));
    }

    /**
     * Counts adapter items, so rows not laid out still count.
     */
    private static int count(ImageListFragment f) {
        return f.mRvList.getAdapter().getItemCount();
    }

    /**
     * Waits 200 ms for the tip to show, then expects exactly that one text in it.
     */
    private void assertTip(String tip) {
        Ui.idle(200);
        assertEquals(List.of(tip), Host.visibleTexts(f.mTipView));
    }
}
