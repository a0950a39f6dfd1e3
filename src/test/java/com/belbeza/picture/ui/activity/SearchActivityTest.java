/*
 * Follows a search from the home screen's box into SearchActivity and through its states. The
 * typed word travels as the key_word extra and fills the search field; six results hide the
 * no-result view. A hot word tap searches again, a result opens the image viewer and back returns,
 * and a word with no matches shows the no-result view. Finally a presenter built by hand sends an
 * empty word to check the failure toast.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeza.picture.AppScreens;
import com.belbeza.picture.R;
import com.belbeza.picture.presenter.SearchPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppScreens {

    /**
     * Counts the result adapter's items, not the rows laid out, so rows off screen still count.
     */
    private static int results(SearchActivity s) {
        return ((RecyclerView) s.findViewById(R.id.rv_search_result)).getAdapter().getItemCount();
    }

    @Test
    public void searchFromHome() throws Exception {
        MainActivity main = host.start(new android.content.Intent(host.app, MainActivity.class));
        // Runs the main looper long enough for home to load its hot word into the box.
        host.run(1500);
        EditText box = main.findViewById(R.id.search);
        assertEquals("夏日清新", box.getText().toString());
        box.setText("猫咪");
        // Clicking the box with a word typed opens SearchActivity carrying that word.
        SearchActivity s = (SearchActivity) click(box, 2000);
        assertEquals("猫咪", s.getIntent().getStringExtra("key_word"));
        assertEquals("猫咪", text(s, R.id.et_search));
        assertEquals(6, results(s));
        assertEquals(View.GONE, s.findViewById(R.id.tv_no_result).getVisibility());

        // The hot word group holds four words; tapping the second one fills the field with it and
        // searches again.
        ViewGroup hot = s.findViewById(R.id.cg_hot_search);
        assertEquals(4, hot.getChildCount());
        assertEquals("星空", ((TextView) hot.getChildAt(1)).getText().toString());
        click(hot.getChildAt(1), 1500);
        assertEquals("星空", text(s, R.id.et_search));
        assertEquals(6, results(s));

        RecyclerView list = s.findViewById(R.id.rv_search_result);
        // Opening the first result and pressing back must leave the search screen on top again.
        ImageViewPagerActivity viewer = (ImageViewPagerActivity) click(list.findViewHolderForAdapterPosition(0).itemView, 2000);
        assertEquals("璀璨星空", text(viewer, R.id.tv_title));
        viewer.onBackPressed();
        assertTrue(host.run(500) == s);

        ((EditText) s.findViewById(R.id.et_search)).setText("没有这种图");
        // A word the server has no images for empties the list and shows the no-result view.
        click(s, R.id.tv_search, 1500);
        assertEquals(0, results(s));
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_no_result).getVisibility());

        // The screen asks nothing for an empty word; the server's answer to one is shown as a failure.
        new SearchPresenter(s).getSearchResult("");
        host.run(1000);
        assertEquals("搜索失败 :(", ShadowToast.getTextOfLatestToast());
    }
}
