/*
 * Exercises VideoListAdapter in a RecyclerView with every ad kind: Tuia feed ads that
 * TuiaAd.loadNewsListAd inserts into the shared item list, and GDT native express views loaded
 * through a proxy listener. It checks where the Tuia slots land, that each ad view sits in an
 * express_ad_container and is shown, that the red-bag label appears on Tuia rows only, and the
 * view and click counters in MyApp.statistics. AdsTest supplies the screen, idle, event recorder
 * and login toast; its recorder is unregistered from the EventBus after each test.
 */
package com.belbeza.picture.ui.adapter;

import static com.belbeza.picture.utils.ad.AdsTest.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.belbeza.picture.Host;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.model.entity.VideoItem;
import com.belbeza.picture.utils.ad.AdsTest;
import com.belbeza.picture.utils.ad.TuiaAd;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** VideoListAdapter with every provider, Tuia feed ads inserted by TuiaAd, in a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class VideoListAdapterTest {

    @Before
    public void setUp() throws Exception {
        AdsTest.prepare();
    }

    @After
    public void tearDown() {
        // Unregistering keeps the recorder from collecting events of later tests.
        EventBus.getDefault().unregister(AdsTest.events);
    }

    /**
     * Builds one row of the given display type, with an optional GDT view attached.
     */
    private static VideoItem item(int type, Object gdt) {
        VideoItem v = new VideoItem();
        v.display_type = type;
        v.gdt_item_ad = gdt;
        return v;
    }

    private static View row(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void providersAndTuiaFeedAds() throws Exception {
        ViewGroup box = screen();
        Context c = box.getContext();
        List<AdItem> list = new ArrayList<>(); // TuiaAd adds plain AdItems
        for (int i = 0; i < 6; i++) list.add(item(VideoListAdapter.NORMAL_VIDEO, null));
        list.add(item(AdListBaseAdapter.LAST_READ_POSITIN, null));
        // The raw cast lets the adapter and TuiaAd share this one list, so inserted ads become
        // adapter rows.
        VideoListAdapter adapter = new VideoListAdapter((List) list);
        // 7 rows: first Tuia slot 2 or 3, stride 4, none past the end
        new TuiaAd().loadNewsListAd(7, 0, 3, c, adapter);
        // Collects Tuia slot indexes after insertion: from 7 rows with stride 4, a first slot of 2
        // gives 2 then 6, a first slot of 3 gives 3 then 7.
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).display_type == AdListBaseAdapter.TUIA_NATIVE_AD) at.add(i);
        }
        assertTrue(at.toString(), at.equals(List.of(2, 6)) || at.equals(List.of(3, 7)));
        assertEquals(2, events.count(1));

        List<NativeExpressADView> gdt = new ArrayList<>();
        // A dynamic proxy stands in for the listener: it keeps the views from onADLoaded and
        // returns null from every other method.
        Object l = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NativeExpressAD.NativeExpressADListener.class},
                (p, m, args) -> {
                    if (m.getName().equals("onADLoaded")) gdt.addAll((List<NativeExpressADView>) args[0]);
                    return null;
                });
        // Two views are asked for; the idle that follows delivers them to the proxy.
        new NativeExpressAD(c, new ADSize(-1, -2), "app", "pos", (NativeExpressAD.NativeExpressADListener) l).loadAD(2);
        idle();
        // Appended after the two Tuia inserts grew the list from 7 to 9, so the GDT rows sit at 9
        // and 10.
        list.add(item(AdListBaseAdapter.GDT_NATIVE_AD, gdt.get(0)));
        list.add(item(AdListBaseAdapter.GDT_WIDE_PIC_NATIVE_AD, gdt.get(1)));

        RecyclerView rv = new RecyclerView(c);
        rv.setLayoutManager(new LinearLayoutManager(c));
        // A 20000 px tall list lets all 11 rows lay out at once: 6 videos, the last-read row, 2
        // Tuia and 2 GDT.
        box.addView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20000));
        rv.setAdapter(adapter);
        new Host().run(300);
        assertEquals(11, rv.getChildCount());
        assertTrue(Host.visibleTexts(rv).contains("上次看到这里，点击刷新"));
        // The four ad rows: every ad view lives in an express container and is shown, but only
        // rows before 9, the Tuia ones, show the red-bag label.
        for (int i : new int[]{at.get(0), at.get(1), 9, 10}) {
            AdItem v = list.get(i);
            View ad = (View) (v.tuia_item_ad != null ? v.tuia_item_ad : v.gdt_item_ad);
            assertEquals(R.id.express_ad_container, ((View) ad.getParent()).getId());
            assertTrue(ad.isShown());
            assertEquals(i < 9 ? View.VISIBLE : View.GONE, row(rv, i).findViewById(R.id.tv_ad_redbag).getVisibility());
        }
        // Only the two Tuia views count as flow ad views.
        assertEquals(2, MyApp.statistics.ta_flow_ad_view_cnt);

        ((View) list.get(at.get(0)).tuia_item_ad).performClick();
        idle();
        assertEquals(View.GONE, row(rv, at.get(0)).findViewById(R.id.tv_ad_redbag).getVisibility());
        assertEquals(1, events.count(-1));
        assertEquals(LOGIN_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(1, MyApp.statistics.ta_flow_ad_click_cnt);
    }
}
