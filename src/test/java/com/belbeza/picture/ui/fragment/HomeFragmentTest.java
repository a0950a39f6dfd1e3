/*
 * Checks the home tab's content and taps against the local server. The list shows the hot word, a
 * banner of three slides, a quick grid of four, and five sections, each a heading followed by its
 * titles. Banner, grid, image and subject taps each open their screen with their extras. A second
 * test swaps in a down API while the fragment is created, so the slide list fails; the retry page
 * then reloads everything once the real service is back.
 */
package com.belbeza.picture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbeza.picture.Host;
import com.belbeza.picture.R;
import com.belbeza.picture.model.api.ApiService;
import com.belbeza.picture.ui.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class HomeFragmentTest {
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /** Hot word, banner of slides, quick grid, the five sections in order, taps. */
    @Test
    public void homeTab() throws Exception {
        MainActivity a = Ui.main(host, 0);
        HomeFragment f = Ui.frag(a.getSupportFragmentManager(), HomeFragment.class);
        assertEquals("夏日清新", f.mSearchEdit.getText().toString());
        // The first two visible texts are left out of the comparison.
        List<String> texts = Host.visibleTexts(f.mRvHome);
        List<String> want = new ArrayList<>(Arrays.asList("美女", "动漫", "壁纸", "头像"));
        for (String block : ("编辑推荐:夏日清新少女,街头时尚 专题:璀璨星空,猫咪日常 最新美女图片:性感晚装,森系女孩 "
                + "手机壁纸:极简线条,海边日落 最新壁纸:森林晨雾,动漫天空之城").split(" ")) {
            want.add(block.split(":")[0]);
            for (String title : block.split(":")[1].split(",")) want.addAll(Collections.nCopies(3, title));
        }
        assertEquals(want, texts.subList(2, texts.size()));

        Banner banner = f.mRvHome.getChildAt(0).findViewById(R.id.banner);
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1, false);
        Ui.idle(10);
        assertEquals(Arrays.asList("性感晚装", "2/3"), Host.visibleTexts(banner));
        Ui.tap(banner);
        assertOpens("ImageViewPagerActivity", "group_md5", "g05");
        // The banner row bound to a new holder shows the slides it already has.
        RecyclerView.Adapter rows = f.mRvHome.getAdapter();
        // A fresh holder bound at position 0 must already carry the three slides.
        RecyclerView.ViewHolder fresh = rows.createViewHolder(f.mRvHome, rows.getItemViewType(0));
        rows.bindViewHolder(fresh, 0);
        assertEquals(3, ((ViewPager) ((Banner) fresh.itemView.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());

        Ui.tap(Ui.row(f.mRvHome, "壁纸"));
        Intent grid = assertOpens("CateImageListActivity", "parent_cate", "壁纸");
        // Quick grid entries open the category list without display_type, while subjects pass
        // display_type 1.
        assertFalse(grid.hasExtra("display_type"));
        Ui.tap(Ui.row(f.mRvHome, "海边日落"));
        assertOpens("ImageViewPagerActivity", "group_md5", "g08");
        Ui.tap(Ui.row(f.mRvHome, "璀璨星空"));
        assertEquals(1, assertOpens("CateImageListActivity", "parent_cate", "星空").getIntExtra("display_type", 0));
    }

    /** The slide list failing (server down) shows the retry page; a tap reloads all. */
    @Test
    public void slideListRetry() throws Exception {
        // The activity is built but not set up, so the callback registered next is in place before
        // HomeFragment is created.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        ApiService down = Ui.downApi();
        // A one-slot array carries the real service out of the callback.
        ApiService[] real = new ApiService[1];
        c.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                        // The swap happens at creation, so the fragment's first requests already
                        // hit the down service.
                        if (f instanceof HomeFragment) real[0] = Ui.api(f, down);
                    }
                }, false);
        // Set up only now and pushed on the host's stack, so host.run drives this activity.
        host.stack.add(c.setup());
        host.run(1500);
        HomeFragment f = Ui.frag(c.get().getSupportFragmentManager(), HomeFragment.class);
        View retry = Ui.find(f.getView(), "点击屏幕重试");
        assertNotNull(retry);
        assertNull(Ui.find(f.getView(), "夏日清新少女"));

        // With the real service back, one tap on retry must reload the page and the lists.
        Ui.api(f, real[0]);
        Ui.tap(retry);
        host.run(2000);
        assertNull(Ui.find(f.getView(), "点击屏幕重试"));
        assertEquals("夏日清新", f.mSearchEdit.getText().toString());
        assertNotNull(Ui.find(f.mRvHome, "动漫天空之城"));
    }

    /**
     * Pops the next started intent, checks its activity class and one string extra, and returns it
     * for further checks.
     */
    private Intent assertOpens(String activity, String key, String value) {
        Intent i = Ui.next(host);
        assertEquals("com.belbeza.picture.ui.activity." + activity, i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
        return i;
    }
}
