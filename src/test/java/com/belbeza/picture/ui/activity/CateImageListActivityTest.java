/*
 * Opens category screens by tapping cells on MainActivity and checks what CateImageListActivity
 * shows. A channel opens tabs of its parent's child channels with the tapped one selected. A
 * subject opens a single page with no indicator. Each page is a two-column staggered grid read
 * through Host.visibleTexts. The open helper relies on host.run picking up the started activity
 * and putting it on top of the host's stack.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belbeza.picture.Host;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.adapter.ChannelPagerAdapter;
import com.belbeza.picture.ui.fragment.ImageListFragment;
import com.belbeza.picture.ui.fragment.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The very tall screen gives each RecyclerView room to lay out every item the test reads, since
 * visibleTexts only walks children that exist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class CateImageListActivityTest {
    private final Host host = new Host();

    /** A channel tap opens the child-channel tabs on child_cate; a subject tap opens one subject page. */
    @Test
    public void channelTabsAndSubjectPage() throws Exception {
        Host.reset();
        MainActivity main = Ui.main(host, 1);
        // The tapped "性感" is a child channel of "美女", which the screen receives as its parent
        // category.
        CateImageListActivity c = open(main, "性感");
        assertEquals("美女", c.getIntent().getStringExtra(CateImageListActivity.PARENT_CATE));
        assertEquals(List.of("清纯", "性感", "街拍"), Host.visibleTexts(c.mTabChannel));
        // Tab 1 is selected because "性感" is second of the three child channels.
        assertEquals(1, c.mVpContent.getCurrentItem());
        assertEquals(Collections.nCopies(3, "性感晚装"), page(c, 1));

        // Finishing and then running lets Host destroy this screen and resume MainActivity before
        // the next tap.
        c.finish();
        host.run(300);
        c = open(main, "星空");
        // A subject has no tabs, so the indicator is gone and the pager has exactly one page.
        assertEquals(View.GONE, c.mRlIndicator.getVisibility());
        assertEquals(1, c.mVpContent.getAdapter().getCount());
        List<String> want = new ArrayList<>(Collections.nCopies(3, "璀璨星空"));
        want.addAll(Collections.nCopies(3, "动漫天空之城"));
        assertEquals(want, page(c, 0));
        // An image the server sends without a size is shown square.
        Image plain = new Image();
        plain.title = "无尺寸";
        ((ImageListFragment) ((ChannelPagerAdapter) c.mVpContent.getAdapter()).getItem(0)).onLoadMoreSuccess(List.of(plain));
        Ui.idle(100);
        // Index 6 because the six images already on the page come first.
        assertEquals("无尺寸", page(c, 0).get(6));
    }

    /**
     * After the tap, 2500 ms of looper time let the new activity start and its images load; the
     * top of the host's stack is then that screen.
     */
    private CateImageListActivity open(MainActivity main, String cell) throws Exception {
        Ui.tap(Ui.find(main.getWindow().getDecorView(), cell));
        host.run(2500);
        return (CateImageListActivity) host.top();
    }

    /** The page's texts, checked to be two falls columns. */
    private static List<String> page(CateImageListActivity c, int i) {
        View v = ((ChannelPagerAdapter) c.mVpContent.getAdapter()).getItem(i).getView();
        RecyclerView rv = Ui.all(v, RecyclerView.class).get(0);
        // Two spans confirms the page is the two-column falls layout before its texts are read.
        assertEquals(2, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        return Host.visibleTexts(rv);
    }
}
