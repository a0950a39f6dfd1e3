/*
 * Runs the category tab against the local server: first with the API down, to reach the retry
 * page, then after a retry. The loaded tab shows the hot word in the search box, the category and
 * subject blocks in order, grids of 4 columns for categories and 3 for subjects, and pages of
 * subjects on load more. A second test shows that a failed load more keeps the page, so the next
 * one still fetches page 2.
 */
package com.belbeza.picture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.belbeza.picture.Host;
import com.belbeza.picture.model.api.ApiService;
import com.belbeza.picture.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * A 3000dp tall screen lays out every block, so visibleTexts sees the whole list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-xhdpi")
public class CategoryFragmentTest {
    /**
     * The texts of the first load in order: categories, the subject heading, then the first
     * subjects.
     */
    private static final List<String> BLOCKS = Arrays.asList("美女", "清纯", "性感", "街拍", "动漫", "萌系", "动漫风景",
            "壁纸", "风景", "简约", "手机", "头像", "男生", "女生", "热门专题",
            "夏日清新", "城市街头", "星空", "猫咪", "极简", "森林");
    private final Host host = new Host();
    private MainActivity main;
    private CategoryFragment f;

    @Before
    public void setUp() throws Exception {
        Host.reset();
        main = Ui.main(host, 0);
        f = Ui.frag(main.getSupportFragmentManager(), CategoryFragment.class);
    }

    /** Retry after a failed category list, hot word, blocks by type, subjects page by page. */
    @Test
    public void categoryTab() throws Exception {
        // Ui.api swaps the fragment's service and hands back the one it replaced, which is put
        // back after the failed first show.
        ApiService real = Ui.api(f, Ui.downApi());
        tab();
        Ui.api(f, real);
        Ui.tap(Ui.find(f.getView(), "点击屏幕重试"));
        host.run(1500);
        assertEquals("夏日清新", f.mSearchEdit.getText().toString());
        assertEquals(BLOCKS, Host.visibleTexts(f.mRvList));
        // Category blocks lay out 4 across, subject blocks 3 across.
        assertEquals(4, span("清纯"));
        assertEquals(3, span("夏日清新"));

        loadMore();
        // The first load more adds 2 subjects after the last seed one, and the second adds none:
        // 21 texts become 23.
        assertEquals(Arrays.asList("森林", "海边", "复古"), tail(3));
        loadMore();
        assertEquals(BLOCKS.size() + 2, Host.visibleTexts(f.mRvList).size());
    }

    /** A failed load more does not advance the page, so the next one asks for page 2 again. */
    @Test
    public void failedLoadMoreKeepsPage() throws Exception {
        tab();
        // The service goes down only after the first page loaded, so only load more fails.
        ApiService real = Ui.api(f, Ui.downApi());
        loadMore();
        assertEquals(BLOCKS, Host.visibleTexts(f.mRvList));
        Ui.api(f, real);
        loadMore();
        assertEquals(Arrays.asList("森林", "海边", "复古"), tail(3));
    }

    private void tab() throws Exception {
        Ui.tap(Ui.find(main.getWindow().getDecorView(), "分类"));
        host.run(1500);
    }

    private void loadMore() throws Exception {
        // Pulls the refresh layout with true, the load more direction.
        Ui.pull((View) f.mRefreshLayout, true);
        host.run(1500);
    }

    /**
     * Takes the last n visible texts.
     */
    private List<String> tail(int n) {
        List<String> texts = Host.visibleTexts(f.mRvList);
        return texts.subList(texts.size() - n, texts.size());
    }

    /**
     * Finds the row showing text, the delegate adapter owning its position, and that adapter's
     * grid helper's span count.
     */
    private int span(String text) {
        View row = Ui.row(f.mRvList, text);
        assertNotNull(text, row);
        DelegateAdapter.Adapter<?> a = ((DelegateAdapter) f.mRvList.getAdapter())
                .findAdapterByPosition(f.mRvList.getChildAdapterPosition(row)).second;
        return ((GridLayoutHelper) a.onCreateLayoutHelper()).getSpanCount();
    }
}
