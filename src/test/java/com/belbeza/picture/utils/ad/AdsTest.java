package com.belbeza.picture.utils.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.db.ta.sdk.TMBrTmView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.belbeza.picture.Host;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.model.entity.AppConf;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.model.entity.Statistics;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.model.event.UpdateRedbagNumEvent;
import com.belbeza.picture.model.event.task.BaseTaskEvent;
import com.belbeza.picture.ui.adapter.FallsImageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Ads through the SDK stand-ins: counters, red bags and feed slots. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The latest toast is expected to show this text when a red bag is taken with no user id set.
     */
    public static final String LOGIN_TOAST = "登录后才能领取奖励 :)";
    /**
     * Static so other test classes that call prepare record into the same instance; prepare
     * registers it only when it is not yet registered, since EventBus rejects a second
     * registration.
     */
    public static final Recorder events = new Recorder();
    private ViewGroup box;

    public static class Recorder {
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(BaseTaskEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(UpdateRedbagNumEvent e) {
            // Only the change amount is kept, so count(1) and count(-1) tally red bags added and
            // taken away.
            got.add(e.changeNum);
        }

        public long count(Object o) {
            return got.stream().filter(o::equals).count();
        }
    }

    /** Ad state as the app holds it, red bags on every ad; events recorded; a screen to show ads on. */
    @Before
    public void setUp() throws Exception {
        prepare();
        box = screen();
    }

    public static void prepare() throws Exception {
        Host.startServer();
        MyApp.appConf = new AppConf();
        // A probability of 100 puts a red bag on every ad, so the red-bag paths are always taken.
        MyApp.appConf.red_bag_prob = 100;
        MyApp.appConf.task_id_red_bag = 3;
        MyApp.statistics = new Statistics();
        MyApp.user = new User();
        events.got.clear();
        if (!EventBus.getDefault().isRegistered(events)) EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /** An empty vertical screen of an activity with the app theme. */
    public static ViewGroup screen() {
        // setup() takes the activity through create, start and resume, so views added to box are
        // attached to a window.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout box = new LinearLayout(a);
        box.setOrientation(LinearLayout.VERTICAL);
        a.setContentView(box);
        return box;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannersCountAndClaimRedBags() throws Exception {
        AppCompatActivity a = (AppCompatActivity) box.getContext();
        Statistics st = MyApp.statistics;
        // With a user id of 1 the GDT banner click claims its red bag: the red view turns GONE and
        // one BaseTaskEvent with success 1 is posted.
        MyApp.user.id = 1;
        View red = new View(a);
        GdtAd.instance().loadBannerAd(a, box, red);
        idle();
        assertEquals(View.VISIBLE, red.getVisibility());
        assertEquals(1, st.gdt_banner_ad_view_cnt);
        box.getChildAt(0).performClick();
        // The Host runs for 1.5 s so the claim reaches the server started in prepare and its
        // answer comes back.
        new Host().run(1500);
        assertEquals(View.GONE, red.getVisibility());
        assertEquals(1, st.gdt_banner_ad_click_cnt);
        BaseTaskEvent claimed = (BaseTaskEvent) events.got.get(0);
        assertEquals(1, claimed.success);
        assertEquals("抢红包", claimed.task_name);

        // A new User has no id, so the Baidu banner click shows the login toast and claims
        // nothing.
        MyApp.user = new User();
        BaiduAd.instance().loadBannerAd(a, box, red);
        idle();
        assertEquals(1, st.bd_banner_ad_view_cnt);
        box.getChildAt(1).performClick();
        assertEquals(LOGIN_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(1, st.bd_banner_ad_click_cnt);

        // At probability 0 the Tuia banners get no red bag, so their clicks add neither a toast
        // nor an event and the totals stay at one of each.
        MyApp.appConf.red_bag_prob = 0;
        TMBrTmView tuia = new TMBrTmView(a);
        box.addView(tuia);
        TuiaAd.instance().loadBannerAd(tuia, red);
        idle();
        assertEquals(View.GONE, red.getVisibility());
        assertEquals(1, st.ta_banner_ad_view_cnt);
        tuia.performClick();
        assertEquals(1, st.ta_banner_ad_click_cnt);
        TMBrTmView big = new TMBrTmView(a);
        box.addView(big);
        TuiaAd.instance().loadBigBannerAd(big, red);
        idle();
        assertEquals(1, st.ta_big_banner_ad_view_cnt);
        big.performClick();
        assertEquals(1, st.ta_big_banner_ad_click_cnt);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, events.got.size());
    }

    private static List<Image> images(int n) {
        List<Image> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Image img = new Image();
            img.id = i + 1;
            list.add(img);
        }
        return list;
    }

    private static List<Integer> adsAt(List<Image> list) {
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) if (list.get(i).isAd) at.add(i);
        return at;
    }

    /**
     * Builds n images, binds a GDT native-express adapter to them and loads feed ads: recommend
     * spreads count ads over the whole list, otherwise only the n - start items after the first
     * start are used. Ads are inserted into the returned list.
     */
    private List<Image> feed(int n, boolean recommend, int start, int count) {
        List<Image> list = images(n);
        GdtAd gdt = new GdtAd();
        gdt.initNativeExpressAD(box.getContext(), new FallsImageAdapter(box.getContext(), list));
        if (recommend) gdt.loadRecommendListAd(n, count);
        else gdt.loadNewsListAd(n - start, start, count);
        idle();
        return list;
    }

    @Test
    public void gdtFeedAdsGoAtComputedSlots() {
        // load more: 15 new after 5 old; first slot 4 or 5 past the start, stride 5, none past the end
        List<Image> list = feed(20, false, 5, 5);
        List<Integer> at = adsAt(list);
        assertTrue(at.toString(), at.equals(Arrays.asList(9, 14, 19)) || at.equals(Arrays.asList(10, 15, 20)));
        // Each inserted ad adds one item and, with red bags on, one +1 event: three ads take the
        // list from 20 to 23.
        assertEquals(23, list.size());
        assertEquals(3, events.count(1));
        // Three new items with count 2 get no ad, while a recommend list of 5 with count 3 gets
        // ads at 1 and 4.
        assertEquals(Arrays.asList(), adsAt(feed(3, false, 0, 2)));
        assertEquals(Arrays.asList(1, 4), adsAt(feed(5, true, 0, 3)));

        Image ad = list.get(at.get(0));
        NativeExpressADView view = (NativeExpressADView) ad.gdt_item_ad;
        // Two clicks on the same ad: the first takes its red bag, with one -1 event and the login
        // toast, the second finds none, yet both are counted as clicks.
        view.performClick();
        view.performClick();
        assertFalse(ad.hasRedbag);
        assertEquals(1, events.count(-1));
        assertEquals(LOGIN_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(2, MyApp.statistics.gdt_widepic_ad_click_cnt);

        // The vertical (high picture) feed counts under its own position.
        List<Image> high = images(5);
        // A vertical adapter with one recommend ad: its click raises the high-picture counter and
        // leaves the wide-picture count at 2.
        GdtAd gdt = new GdtAd();
        gdt.initVerticalNativeExpressAD(box.getContext(), new FallsImageAdapter(box.getContext(), high));
        gdt.loadRecommendListAd(5, 1);
        idle();
        ((View) high.get(1).gdt_item_ad).performClick();
        assertEquals(1, MyApp.statistics.gdt_highpic_ad_click_cnt);
        assertEquals(2, MyApp.statistics.gdt_widepic_ad_click_cnt);
    }
}
