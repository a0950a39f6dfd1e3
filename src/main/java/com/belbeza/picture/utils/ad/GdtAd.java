/*
 * Loads Tencent GDT ads of several kinds (banner, splash, a single native picture and native
 * express feed ads) and counts each ad's exposures and clicks in MyApp.statistics by position id.
 * Feed ads take two steps: an init method builds the shared mNativeADManager with a listener bound
 * to one adapter's list. Then a load method queues insertion indexes in mAdPosition and requests
 * that many ads. When ads arrive, the listener polls one index per ad view, inserts a new Image
 * marked as an ad into that list and refreshes the adapter. Banner, native picture and feed ads
 * may carry a red bag drawn from the configured probability, and a click claims it through
 * CommonPresenter for logged-in users.
 */
package com.belbeza.picture.utils.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.model.Constant;
import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.model.event.UpdateRedbagNumEvent;
import com.belbeza.picture.presenter.CommonPresenter;
import com.belbeza.picture.ui.activity.SplashActivity;
import com.belbeza.picture.ui.adapter.AdItemAdapter;
import com.belbeza.picture.utils.TdUtils;
import com.belbeza.picture.utils.UIUtils;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯广点通广告
 */
public class GdtAd {
    /**
     * Shared instance returned by instance(); the feed loader and the position queue live on it,
     * so every caller works with the same ones.
     */
    private static GdtAd mInstance;
    /**
     * Feed ad loader set by whichever init method ran last. Both load methods do nothing while it
     * is null, so an init call must come before any load.
     */
    private NativeExpressAD mNativeADManager;
    private NativeExpressAD mNative2;
    /**
     * FIFO of list indexes at which the next loaded feed ads are inserted. The calc methods offer
     * indexes before loadAD is called, and each view in onADLoaded polls one index. Indexes not
     * consumed are dropped when the next load queues its own.
     */
    private Queue<Integer> mAdPosition = new LinkedBlockingQueue<>();

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static GdtAd instance() {
        if (mInstance == null) {
            synchronized (GdtAd.class) {
                mInstance = new GdtAd();
            }
        }
        return mInstance;
    }

    /**
     * 加载资讯列表广告
     */
    public void loadNewsListAd(int itemCount, int startPosition, int adCount) {
        // Indexes are queued before loadAD because onADLoaded polls them when ads arrive. Clearing
        // first drops indexes left over from an earlier load whose ads never came. If fewer than
        // adCount indexes fit, the surplus ad views find the queue empty and are not inserted.
        // With adCount 0 the queue is still cleared, but no request is sent.
        if(mNativeADManager != null){
            mAdPosition.clear();
            calcNewsListAdPosition(itemCount, startPosition, adCount);
            if(adCount > 0) {
                mNativeADManager.loadAD(adCount);
            }
        }

    }

    /**
     * 加载随机推荐列表广告
     */
    public void loadRecommendListAd(int itemCount, int adCount) {
        // Same order as loadNewsListAd, but the indexes come from calcRecommendListAdPosition,
        // which takes no start position and always begins at index 1.
        if(mNativeADManager != null){
            mAdPosition.clear();
            calcRecommendListAdPosition(itemCount, adCount);
            if(adCount > 0) {
                mNativeADManager.loadAD(adCount);
            }
        }
    }

    /**
     * 加载banner广告
     * @param redbag 红包
     */
    public void loadBannerAd(AppCompatActivity activity, ViewGroup adContainer, View redbag) {
        // The listener below captures this id, so onGDTADExposure and onGDTADClicked add to the
        // banner counters.
        String posId = "YOUR_GDT_BANNER_POS_ID"; //广告位id
        BannerView mBannerView = new BannerView(activity, ADSize.BANNER, Constant.GDT_APP_ID, posId);
        // Drawn once per call from MyApp.appConf.red_bag_prob, and the visibility is set before
        // the ad loads. The click handler below reads the same captured flag.
        boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if (hasRedbag) {
            redbag.setVisibility(View.VISIBLE);
        }else {
            redbag.setVisibility(View.GONE);
        }
        // 设置监听器
        mBannerView.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                KLog.d("no banner ad");
            }

            @Override
            public void onADReceiv() {
                KLog.d("banner ad received");
            }

            @Override
            public void onADExposure() {
                super.onADExposure();
                onGDTADExposure(posId);
            }

            @Override
            public void onADClicked() {
                super.onADClicked();
                // The red bag is hidden after the first click whether or not the user is logged
                // in, and a hidden red bag is not claimed again.
                if(hasRedbag && redbag.getVisibility() == View.VISIBLE) {
                    if (TdUtils.isLogin()) {
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    }else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbag.setVisibility(View.GONE);
                }
                onGDTADClicked(posId);
            }
        });
        // 设置广告轮播时间，单位为s
        mBannerView.setRefresh(30);
        // Each call adds a new BannerView to adContainer and removes none, so calling again on the
        // same container stacks banners.
        adContainer.addView(mBannerView);
        mBannerView.loadAD();
    }


    /**
     * loading页广告
     * @param endListener 结束的listener
     */
    public void loadSplashAd(AppCompatActivity activity, ViewGroup adContainer, View loadingView,
                             @NonNull SplashActivity.SplashAdEndListener endListener,
                             SplashActivity.AdFailListener failListener) {
        String posId = "YOUR_GDT_SPLASH_POS_ID"; //广告位id
        // The listener ends the splash in one of two ways. Dismissal always calls endListener. A
        // missing ad calls failListener if one was given, otherwise endListener.
        new SplashAD(activity, adContainer, loadingView, Constant.GDT_APP_ID, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                KLog.d("ad dismissed");
                endListener.onAdEnd();
            }

            @Override
            public void onNoAD(AdError adError) {
                KLog.d("no ad");
                // When a failListener is present, only that listener runs on a missing ad, so the
                // caller must leave the splash itself.
                if(failListener != null){
                    failListener.onAdFail();
                }else {
                    endListener.onAdEnd();
                }
            }

            @Override
            public void onADPresent() {
                KLog.d("ad present");
            }

            @Override
            public void onADClicked() {
                KLog.d("ad clicked");
                onGDTADClicked(posId);
            }

            /**
             * 倒计时回调，返回广告还将被展示的剩余时间。
             *
             * @param millisUntilFinished 剩余毫秒数
             */
            @Override
            public void onADTick(long millisUntilFinished) {
               KLog.d("ad tick");
            }

            /**
             * 广告曝光时调用
             */
            @Override
            public void onADExposure() {
                KLog.d("ad exposure");
                onGDTADExposure(posId);
            }
        }, 0);
    }


    /**
     * 加载单图广告
     */
    public void loadNativePicAd(Context context, ViewGroup mContainer, View redbag){
        // Shares its id with initNativeExpressAD, so this ad and the picture feed ads add to the
        // same widepic counters.
        String posId = "YOUR_GDT_WIDEPIC_POS_ID";
        // Same red bag rule as the banner: it is decided once per call, hidden after the first
        // click and claimed only while shown.
        boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if (hasRedbag) {
            redbag.setVisibility(View.VISIBLE);
        }else {
            redbag.setVisibility(View.GONE);
        }
        NativeExpressAD.NativeExpressADListener mListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                KLog.d("onNoAD");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only the first view is used, since one ad is requested. The container is emptied
                // so that a repeated load replaces the old ad instead of adding to it.
                if(list.size() > 0){
                    if(mContainer.getChildCount() > 0){
                        mContainer.removeAllViews();
                    }
                    // A View can have only one parent, and addView throws if it already has one,
                    // so the view is detached first.
                    NativeExpressADView view = list.get(0);
                    if(view.getParent() != null){
                        ((ViewGroup)view.getParent()).removeView(view);
                    }
                    mContainer.addView(view);
                    // Rendering is requested after the view is attached to the container.
                    view.render();
                }
            }

            /**
             * 渲染失败回调
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderFail");
            }

            /**
             * 渲染成功回调
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                KLog.d("onADExposure");
                onGDTADExposure(posId);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                KLog.d("onADClicked");
                if(hasRedbag && redbag.getVisibility() == View.VISIBLE) {
                    if (TdUtils.isLogin()) {
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    }else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbag.setVisibility(View.GONE);
                }
                onGDTADClicked(posId);
            }

            /**
             * 广告被关闭时的回调
             *
             * @param ad 被关闭的广告
             */
            @Override
            public void onADClosed(NativeExpressADView ad) {
                KLog.d("onADClosed");
            }

            /**
             * 当广告点击以后将要离开当前应用时回调
             */
            @Override
            public void onADLeftApplication(NativeExpressADView ad) {
                KLog.d("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView ad) {
                KLog.d("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView ad) {
                KLog.d("onADCloseOverlay");
            }
        };

        // 宽度铺满，高度自适应
        NativeExpressAD mNative2 = new NativeExpressAD(context, new com.qq.e.ads.nativ.ADSize(-1, -2), Constant.GDT_APP_ID, posId, mListener);
        // This loader lives only in the local variable, so it does not touch mNativeADManager or
        // the feed position queue.
        mNative2.loadAD(1);
    }

    /**
     * 初始化竖版信息流
     * @param adapter 用于刷新adapter
     */
    public void initVerticalNativeExpressAD(Context context, AdItemAdapter adapter){
        String posId = "YOUR_GDT_HIGHPIC_POS_ID";
        // 宽度铺满，高度自适应
        com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(-1, -2);
        // The listener keeps this list reference and inserts ad items straight into it, then
        // relies on notifyDataSetChanged to show them.
        List<Image> itemList = adapter.getListData();
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                KLog.d("onNoAD");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                for (NativeExpressADView view : list) {
                    // Each ad view takes the next queued index in order. A null poll (queue empty)
                    // or an index past the current size skips the view, which is then not shown.
                    // position may equal size, which appends the ad at the end.
                    Integer position = mAdPosition.poll();
                    if(position != null && position <= itemList.size()){
                        Image item = new Image();
                        item.isAd = true;
                        //幸运红包
                        if(MyApp.appConf != null) {
                            // When app config is absent, hasRedbag is not assigned here, and no
                            // red bag event is posted for this item.
                            boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
                            if (hasRedbag) {
                                item.hasRedbag = true;
                            }else {
                                item.hasRedbag = false;
                            }
                        }
                        item.gdt_item_ad = view;
                        view.setTag(item);
                        itemList.add(position, item);
                        // Each red bag placed sends +1, and the click handler sends -1 when it is
                        // claimed, so subscribers can track how many are shown.
                        if(item.hasRedbag) {
                            EventBus.getDefault().post(new UpdateRedbagNumEvent(+1));
                        }
                        // isRendered is set as soon as rendering is requested, not in
                        // onRenderSuccess.
                        view.render();
                        item.isRendered = true;
                    }
                }
                // One refresh after the loop covers all inserts, and it runs even when every view
                // was skipped.
                adapter.notifyDataSetChanged();
                KLog.d("onADLoaded" + list.size());
            }

            /**
             * 渲染失败回调
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderFail");
            }

            /**
             * 渲染成功回调
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                KLog.d("onADExposure");
                onGDTADExposure(posId);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                KLog.d("onADClicked");
                // Any exception in the red bag handling is swallowed, so onGDTADClicked below
                // still counts the click.
                try {
                    AdItem item = (AdItem)nativeExpressADView.getTag();
                    // Clearing hasRedbag before anything else makes a second click on the same
                    // item claim nothing. The refresh lets the list redraw the item without its
                    // red bag.
                    if(item.hasRedbag){
                        item.hasRedbag = false;
                        EventBus.getDefault().post(new UpdateRedbagNumEvent(-1));
                        adapter.notifyDataSetChanged();
                        if(TdUtils.isLogin()) {
                            CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                        }else {
                            UIUtils.showToast("登录后才能领取奖励 :)");
                        }
                    }
                }catch (Exception e) {}
                onGDTADClicked(posId);
            }

            /**
             * 广告被关闭时的回调
             *
             * @param ad 被关闭的广告
             */
            @Override
            public void onADClosed(NativeExpressADView ad) {
                KLog.d("onADClosed");
            }

            /**
             * 当广告点击以后将要离开当前应用时回调
             */
            @Override
            public void onADLeftApplication(NativeExpressADView ad) {
                KLog.d("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView ad) {
                KLog.d("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView ad) {
                KLog.d("onADCloseOverlay");
            }
        };

        // Replaces any loader from an earlier init. Only the adapter given to the last init
        // receives feed ads, and both init methods feed the same mAdPosition queue.
        mNativeADManager = new NativeExpressAD(context, adSize, Constant.GDT_APP_ID, posId, listener);
    }


    /**
     * 初始化图片信息流广告
     * @param adapter 用于刷新adapter
     */
    public void initNativeExpressAD(Context context, AdItemAdapter adapter){
        // Same flow as initVerticalNativeExpressAD. Only the position id differs, so exposures and
        // clicks count as widepic instead of highpic.
        String posId = "YOUR_GDT_WIDEPIC_POS_ID";
        // 宽度铺满，高度自适应
        com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(-1, -2);
        // As in the vertical feed, inserts go into this list reference held by the listener.
        List<Image> itemList = adapter.getListData();
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                KLog.d("onNoAD");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                for (NativeExpressADView view : list) {
                    // One queued index per view; a missing or out-of-range index leaves the view
                    // unused.
                    Integer position = mAdPosition.poll();
                    if(position != null && position <= itemList.size()){
                        Image item = new Image();
                        item.isAd = true;
                        if(MyApp.appConf != null) {
                            boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
                            if (hasRedbag) {
                                item.hasRedbag = true;
                            }else {
                                item.hasRedbag = false;
                            }
                        }
                        item.gdt_item_ad = view;
                        view.setTag(item);
                        // Indexes were computed for the list before any ad was added. Inserting
                        // them in ascending order shifts the later ones, which keeps the spacing
                        // the calc methods planned.
                        itemList.add(position, item);
                        if(item.hasRedbag) {
                            EventBus.getDefault().post(new UpdateRedbagNumEvent(+1));
                        }
                        view.render();
                        item.isRendered = true;
                    }
                }
                adapter.notifyDataSetChanged();
                KLog.d("onADLoaded" + list.size());
            }

            /**
             * 渲染失败回调
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderFail");
            }

            /**
             * 渲染成功回调
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                KLog.d("onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                KLog.d("onADExposure");
                onGDTADExposure(posId);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                KLog.d("onADClicked");
                // Errors here are ignored so the click counter below is still updated.
                try {
                    AdItem item = (AdItem)nativeExpressADView.getTag();
                    if(item.hasRedbag){
                        item.hasRedbag = false;
                        EventBus.getDefault().post(new UpdateRedbagNumEvent(-1));
                        adapter.notifyDataSetChanged();
                        if(TdUtils.isLogin()) {
                            CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                        }else {
                            UIUtils.showToast("登录后才能领取奖励 :)");
                        }
                    }
                }catch (Exception e) {}
                onGDTADClicked(posId);
            }

            /**
             * 广告被关闭时的回调
             *
             * @param ad 被关闭的广告
             */
            @Override
            public void onADClosed(NativeExpressADView ad) {
                KLog.d("onADClosed");
            }

            /**
             * 当广告点击以后将要离开当前应用时回调
             */
            @Override
            public void onADLeftApplication(NativeExpressADView ad) {
                KLog.d("onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView ad) {
                KLog.d("onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView ad) {
                KLog.d("onADCloseOverlay");
            }
        };

        // Overwrites the shared loader, so calling this after initVerticalNativeExpressAD switches
        // future loads to the picture feed.
        mNativeADManager = new NativeExpressAD(context, adSize, Constant.GDT_APP_ID, posId, listener);
    }

    /**
     * 计算信息流广告插入位置
     * @param itemCount 总item件数
     * @param startPosition 开始位置
     * @param adCount 广告数目
     */
    private void calcNewsListAdPosition(int itemCount, int startPosition, int adCount){
        int i = 0, offset = 0;
        // Math.random() returns a value in [0, 1), so offset is 1 about half the time and the
        // first ad's index varies between loads.
        if(Math.random() > 0.5){
            offset = 1;
        }
        // offset is 0 or 1, so the first ad lands at startPosition+4 or +5. After that the stride is
        // 5. Because the indexes are inserted in ascending order, each insert shifts the later items,
        // which leaves 4 content items between ads. Example: startPosition 20, itemCount 12,
        // offset 1 gives 25 and 30. 35 is past 32, so it stops.
        int position = startPosition + 4 + offset;
        while (i < adCount) {
            // The bound is startPosition + itemCount, and an index equal to it is still queued.
            // Fewer than adCount indexes may be queued when the items run out.
            if (position <= (startPosition + itemCount)) {
                mAdPosition.offer(position);
            }else {
                break;
            }
            position = position + 5;
            i++;
        }
    }

    /**
     * 计算随机图片推荐广告插入位置
     * @param itemCount 总item件数
     * @param adCount 广告数目
     */
    private void calcRecommendListAdPosition(int itemCount, int adCount){
        // Indexes start at 1 and step by 3; inserted in ascending order, this leaves one item
        // before the first ad and 2 items between ads. Example: itemCount 7 and adCount 4 queue 1,
        // 4 and 7. 10 is past 7, so the loop stops with three indexes.
        int i = 0;
        int position = 1;
        while (i < adCount) {
            if (position <= itemCount) {
                mAdPosition.offer(position);
            }else {
                break;
            }
            position = position + 3;
            i++;
        }
    }


    /**
     * 统计广告显示次数
     */
    private void onGDTADExposure(String posId) {
        // posId is compared with each known id in turn, and only the first match is incremented.
        // An id not in this chain changes no counter.
        if("YOUR_GDT_RIGHT_PIC_POS_ID".equals(posId)){
            MyApp.statistics.gdt_right_pic_ad_view_cnt++;
        }else if("YOUR_GDT_HIGHPIC_POS_ID".equals(posId)){
            MyApp.statistics.gdt_highpic_ad_view_cnt++;
        }else if("YOUR_GDT_WIDEPIC_POS_ID".equals(posId)){
            MyApp.statistics.gdt_widepic_ad_view_cnt++;
        }else if("YOUR_GDT_BANNER_POS_ID".equals(posId)){
            MyApp.statistics.gdt_banner_ad_view_cnt++;
        }else if("YOUR_GDT_SPLASH_POS_ID".equals(posId)){
            MyApp.statistics.gdt_splash_ad_view_cnt++;
        }
    }

    /**
     * 统计广告点击次数
     */
    private void onGDTADClicked(String posId) {
        // Mirrors onGDTADExposure but adds to the click counters. Every click callback in this
        // class calls it after any red bag handling.
        if("YOUR_GDT_RIGHT_PIC_POS_ID".equals(posId)){
            MyApp.statistics.gdt_right_pic_ad_click_cnt++;
        }else if("YOUR_GDT_HIGHPIC_POS_ID".equals(posId)){
            MyApp.statistics.gdt_highpic_ad_click_cnt++;
        }else if("YOUR_GDT_WIDEPIC_POS_ID".equals(posId)){
            MyApp.statistics.gdt_widepic_ad_click_cnt++;
        }else if("YOUR_GDT_BANNER_POS_ID".equals(posId)){
            MyApp.statistics.gdt_banner_ad_click_cnt++;
        }else if("YOUR_GDT_SPLASH_POS_ID".equals(posId)){
            MyApp.statistics.gdt_splash_ad_click_cnt++;
        }
    }

}
