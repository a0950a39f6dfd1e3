/*
 * Loads ads from the com.db.ta.sdk views into float, splash, banner, big-banner and list slots,
 * and counts each slot's exposures and clicks. Each loader attaches a listener whose exposure and
 * click callbacks go to OnTaAdExposure and OnTaAdClicked, which increment per-slot counters in
 * MyApp.statistics. Banner and list ads can carry a red-bag reward, rolled against
 * MyApp.appConf.red_bag_prob and claimed through CommonPresenter on click when the user is logged
 * in. The two list loaders first fill the shared mAdPosition queue with insertion indexes, then
 * poll it to insert AdItem rows into the adapter's data.
 */
package com.belbeza.picture.utils.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.db.ta.sdk.TMAwView;
import com.db.ta.sdk.TMBrTmView;
import com.db.ta.sdk.TMNaTmView;
import com.db.ta.sdk.TMShTmListener;
import com.db.ta.sdk.TMShTmView;
import com.db.ta.sdk.TmListener;
import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.model.Constant;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.model.event.UpdateRedbagNumEvent;
import com.belbeza.picture.presenter.CommonPresenter;
import com.belbeza.picture.ui.activity.SplashActivity;
import com.belbeza.picture.ui.adapter.AdListBaseAdapter;
import com.belbeza.picture.utils.TdUtils;
import com.belbeza.picture.utils.UIUtils;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;

public class TuiaAd {
    private static TuiaAd mInstance = null;
    /**
     * Lazily creates the shared instance on the first call and returns it afterwards, so every
     * caller uses the same mAdPosition queue.
     */
    public static TuiaAd instance() {
        if (mInstance == null) {
            synchronized (TuiaAd.class) {
                mInstance = new TuiaAd();
            }
        }
        return mInstance;
    }

    /**
     * Insertion indexes for list ads, filled by a calc method and then drained by the list loader
     * that called it; each load offers at most adCount entries and polls exactly adCount times, so
     * the queue is empty again afterwards.
     */
    private Queue<Integer> mAdPosition = new LinkedBlockingQueue<>();

    public void loadFloatAd(@NonNull TMAwView floatAd) {
        // The chance is rolled on every call. A miss hides the view even if an ad was already
        // loaded into it; a later pass shows it again.
        if (TdUtils.chance(MyApp.appConf.ad_float_tuia_prob)) {
            floatAd.setVisibility(View.VISIBLE);
            // The tag marks a view whose listener is attached and whose ad load has started, so
            // repeated calls on the same view only toggle visibility instead of loading again.
            if (floatAd.getTag() == null) {
                floatAd.setAdListener(new TmListener() {
                    @Override
                    public void onReceiveAd() {
                    }

                    @Override
                    public void onFailedToReceiveAd() {
                    }

                    @Override
                    public void onAdExposure() {
                        OnTaAdExposure(Constant.TUIA_AD_FLOAT_POS_ID);
                    }

                    @Override
                    public void onAdClick() {
                        OnTaAdClicked(Constant.TUIA_AD_FLOAT_POS_ID);
                    }

                    @Override
                    public void onCloseClick() {
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
                floatAd.loadAd(Constant.TUIA_AD_FLOAT_POS_ID);
                floatAd.setTag(1);
                KLog.d("hello");
            }
        } else {
            KLog.d("world");
            floatAd.setVisibility(View.GONE);
        }
    }

    public void loadSplashAd(AppCompatActivity activity, Class targetActivity, View closeAd, TMShTmView splashAd, @NonNull final SplashActivity.SplashAdEndListener splashAdEndListener, final SplashActivity.AdFailListener adFailListener) {
        // The SDK is given the current activity and the target activity class before the load is
        // started.
        splashAd.setTargetClass(activity, targetActivity);
        splashAd.setAdListener(new TMShTmListener() {
            @Override
            public void onReceiveAd() {
            }

            // On either failure callback, adFailListener takes priority; only when it is null does
            // the splash end as if completed, so the caller always gets exactly one of the two
            // signals.
            @Override
            public void onFailedToReceiveAd() {
                if (adFailListener != null) {
                    adFailListener.onAdFail();
                } else {
                    splashAdEndListener.onAdEnd();
                }
            }

            @Override
            public void onAdExposure() {
                OnTaAdExposure(Constant.TUIA_AD_SPLASH_POS_ID);
            }

            @Override
            public void onAdClick() {
                OnTaAdClicked(Constant.TUIA_AD_SPLASH_POS_ID);
            }

            @Override
            public void onCloseClick() {
            }

            @Override
            public void onLoadFailed() {
                if (adFailListener != null) {
                    adFailListener.onAdFail();
                } else {
                    splashAdEndListener.onAdEnd();
                }
            }

            @Override
            public void onTimeOut() {
            }
        });
        // The close view ends the splash without waiting for the SDK, destroying the ad view
        // before notifying the caller.
        closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                splashAd.destroy();
                splashAdEndListener.onAdEnd();
            }
        });
        splashAd.loadAd(Constant.TUIA_AD_SPLASH_POS_ID);
    }

    public void loadBannerAd(@NonNull TMBrTmView bannerAd, View redbagLayout) {
        // The red-bag roll happens once per load and is captured for the click handler, so the
        // badge shown matches the reward claimed on click; a hidden badge is not claimed again.
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if (hasRedbag) {
            redbagLayout.setVisibility(View.VISIBLE);
        } else {
            redbagLayout.setVisibility(View.GONE);
        }
        bannerAd.setAdListener(new TmListener() {
            @Override
            public void onReceiveAd() {
            }

            @Override
            public void onFailedToReceiveAd() {
            }

            @Override
            public void onAdExposure() {
                OnTaAdExposure(Constant.TUIA_AD_BANNER_POS_ID);
            }

            @Override
            public void onAdClick() {
                // Both checks must pass: hasRedbag alone would allow a second claim after the
                // badge has been hidden by a previous click.
                if (hasRedbag && redbagLayout.getVisibility() == View.VISIBLE) {
                    if (TdUtils.isLogin()) {
                        // The task confirmation carries the user id and the red-bag task id from
                        // app config; a logged-out user only sees a toast, yet the badge is still
                        // hidden below, so that reward is forfeited.
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    } else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbagLayout.setVisibility(View.GONE);
                }
                OnTaAdClicked(Constant.TUIA_AD_BANNER_POS_ID);
            }

            @Override
            public void onCloseClick() {
            }

            @Override
            public void onLoadFailed() {
            }
        });
        bannerAd.loadAd(Constant.TUIA_AD_BANNER_POS_ID);
    }

    /**
     * Same flow as loadBannerAd, but it reports to the big-banner slot id, so its exposures and
     * clicks go to separate counters.
     */
    public void loadBigBannerAd(@NonNull TMBrTmView bigBannerAd, View redbagLayout) {
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if (hasRedbag) {
            redbagLayout.setVisibility(View.VISIBLE);
        } else {
            redbagLayout.setVisibility(View.GONE);
        }
        bigBannerAd.setAdListener(new TmListener() {
            @Override
            public void onReceiveAd() {
            }

            @Override
            public void onFailedToReceiveAd() {
            }

            @Override
            public void onAdExposure() {
                OnTaAdExposure(Constant.TUIA_AD_BANNER_BIG_POS_ID);
            }

            @Override
            public void onAdClick() {
                if (hasRedbag && redbagLayout.getVisibility() == View.VISIBLE) {
                    if (TdUtils.isLogin()) {
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    } else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    redbagLayout.setVisibility(View.GONE);
                }
                OnTaAdClicked(Constant.TUIA_AD_BANNER_BIG_POS_ID);
            }

            @Override
            public void onCloseClick() {
            }

            @Override
            public void onLoadFailed() {
            }
        });
        bigBannerAd.loadAd(Constant.TUIA_AD_BANNER_BIG_POS_ID);
    }

    /**
     * Inserts up to adCount native ad rows into the adapter's list at the queued positions, rolls
     * a red bag for each, and reports every red bag added or claimed through UpdateRedbagNumEvent.
     */
    public void loadNewsListAd(int dataSize, int headerLayoutCount, int adCount, final Context context, final BaseQuickAdapter adapter) {
        calcNewsListAdPosition(dataSize, headerLayoutCount, adCount);
        final List<AdItem> adLists = adapter.getData();
        for (int i=0; i<adCount; i++) {
            // poll returns null once the queue is empty, which happens when calcNewsListAdPosition
            // queued fewer than adCount positions because the list was too short.
            Integer position = mAdPosition.poll();
            // An index equal to the list size appends at the end; anything larger is skipped,
            // because List.add would throw IndexOutOfBoundsException.
            if (position != null && position <= adLists.size()) {
                final AdItem item = new AdItem();
                if (TdUtils.chance(MyApp.appConf.red_bag_prob)) {
                    item.hasRedbag = true;
                } else {
                    item.hasRedbag = false;
                }
                item.display_type = AdListBaseAdapter.TUIA_NATIVE_AD;
                // Each row gets its own freshly inflated ad view with no parent, stored on the
                // item for the adapter to place.
                TMNaTmView tuiaAd = (TMNaTmView) LayoutInflater.from(context).inflate(R.layout.ad_tuia_native, null);
                tuiaAd.setAdListener(new TmListener() {
                    @Override
                    public void onReceiveAd() {
                    }

                    @Override
                    public void onFailedToReceiveAd() {
                    }

                    @Override
                    public void onAdExposure() {
                        OnTaAdExposure(Constant.TUIA_AD_FLOW_POS_ID);
                    }

                    @Override
                    public void onAdClick() {
                        // Any exception from the red-bag handling is swallowed, so the click is
                        // still counted on the line after the catch.
                        try {
                            if (item.hasRedbag) {
                                // Clearing the flag before the claim stops a second click on the
                                // same row from claiming again.
                                item.hasRedbag = false;
                                // Balances the +1 posted when the row was inserted with a red bag.
                                EventBus.getDefault().post(new UpdateRedbagNumEvent(-1));
                                adapter.notifyDataSetChanged();
                                if (TdUtils.isLogin()) {
                                    CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                                } else {
                                    UIUtils.showToast("登录后才能领取奖励 :)");
                                }
                            }
                        } catch (Exception e) {}
                        OnTaAdClicked(Constant.TUIA_AD_FLOW_POS_ID);
                    }

                    @Override
                    public void onCloseClick() {
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
                item.tuia_item_ad = tuiaAd;
                // Insertions shift later rows, so each index counts the ads already inserted.
                // Example: a first ad at 4 pushes the original rows 4..9 to 5..10, and a second ad
                // at 8 then sits with three content rows (5, 6, 7) between the two ads.
                adLists.add(position, item);
                if (item.hasRedbag) {
                    EventBus.getDefault().post(new UpdateRedbagNumEvent(1));
                }
                tuiaAd.loadAd(Constant.TUIA_AD_FLOW_POS_ID);
                item.isRendered = true;
            }

            // Runs once per loop pass, including passes where no ad was inserted.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same insertion flow as loadNewsListAd with recommend-list spacing and no header offset;
     * unlike the news list, red bags here post no UpdateRedbagNumEvent.
     */
    public void loadRecommendListAd(int dataSize, int adCount, final Context context, final BaseQuickAdapter adapter) {
        calcRecommendListAdPosition(dataSize, adCount);
        final List<AdItem> adLists = adapter.getData();
        for (int i=0; i<adCount; i++) {
            Integer position = mAdPosition.poll();
            if (position != null && position <= adLists.size()) {
                final AdItem item = new AdItem();
                if (TdUtils.chance(MyApp.appConf.red_bag_prob)) {
                    item.hasRedbag = true;
                } else {
                    item.hasRedbag = false;
                }
                item.display_type = AdListBaseAdapter.TUIA_NATIVE_AD;
                TMNaTmView tuiaAd = (TMNaTmView) LayoutInflater.from(context).inflate(R.layout.ad_tuia_native, null);
                tuiaAd.setAdListener(new TmListener() {
                    @Override
                    public void onReceiveAd() {
                    }

                    @Override
                    public void onFailedToReceiveAd() {
                    }

                    @Override
                    public void onAdExposure() {
                        OnTaAdExposure(Constant.TUIA_AD_FLOW_POS_ID);
                    }

                    @Override
                    public void onAdClick() {
                        try {
                            if (item.hasRedbag) {
                                item.hasRedbag = false;
                                adapter.notifyDataSetChanged();
                                if (TdUtils.isLogin()) {
                                    CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                                } else {
                                    UIUtils.showToast("登录后才能领取奖励 :)");
                                }
                            }
                        } catch (Exception e) {}
                        OnTaAdClicked(Constant.TUIA_AD_FLOW_POS_ID);
                    }

                    @Override
                    public void onCloseClick() {
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
                item.tuia_item_ad = tuiaAd;
                adLists.add(position, item);
                tuiaAd.loadAd(Constant.TUIA_AD_FLOW_POS_ID);
                item.isRendered = true;
            }

            adapter.notifyDataSetChanged();
        }
    }

    // queues ad slots every 4 items, starting 2 or 3 items after the header
    private void calcNewsListAdPosition(int dataSize, int headerLayoutCount, int adCount) {
        // Picks one of two starting offsets with equal odds on each call. Example:
        // headerLayoutCount 1 gives a start of 4 or 3.
        int startPos;
        if (Math.random() > 0.5) {
            startPos = 3 + headerLayoutCount;
        } else {
            startPos = 2 + headerLayoutCount;
        }
        for (int i=0; i<adCount; i++) {
            // Positions past the end of the header plus data rows are not queued, and startPos
            // stops advancing. Example: dataSize 10, header 1, adCount 3, start 4 queues 4 and 8,
            // while 12 exceeds 11 and is dropped.
            if (startPos <= dataSize + headerLayoutCount) {
                mAdPosition.offer(startPos);
                startPos = startPos + 4;
            }
        }
    }

    // queues ad slots every 3 items, starting at position 1
    private void calcRecommendListAdPosition(int dataSize, int adCount) {
        // Example: dataSize 5 and adCount 3 queue 1 and 4; 7 exceeds 5 and is not queued.
        int startPos = 1;
        for (int i=0; i<adCount; i++) {
            if (startPos <= dataSize) {
                mAdPosition.offer(startPos);
                startPos = startPos + 3;
            }
        }
    }

    /**
     * Increments the view counter for the matching slot id; an id matching no known slot changes
     * nothing.
     */
    private void OnTaAdExposure(int slotId) {
        if (Constant.TUIA_AD_SPLASH_POS_ID == slotId) {
            MyApp.statistics.ta_splash_ad_view_cnt++;
        } else if (Constant.TUIA_AD_FLOW_POS_ID == slotId) {
            MyApp.statistics.ta_flow_ad_view_cnt++;
        } else if (Constant.TUIA_AD_BANNER_POS_ID == slotId) {
            MyApp.statistics.ta_banner_ad_view_cnt++;
        } else if (Constant.TUIA_AD_BANNER_BIG_POS_ID == slotId) {
            MyApp.statistics.ta_big_banner_ad_view_cnt++;
        } else if (Constant.TUIA_AD_FLOAT_POS_ID == slotId) {
            MyApp.statistics.ta_float_ad_view_cnt++;
        }
    }

    /**
     * Increments the click counter for the matching slot id in the same order as OnTaAdExposure;
     * unknown ids are ignored.
     */
    private void OnTaAdClicked(int slotId) {
        if (Constant.TUIA_AD_SPLASH_POS_ID == slotId) {
            MyApp.statistics.ta_splash_ad_click_cnt++;
        } else if (Constant.TUIA_AD_FLOW_POS_ID == slotId) {
            MyApp.statistics.ta_flow_ad_click_cnt++;
        } else if (Constant.TUIA_AD_BANNER_POS_ID == slotId) {
            MyApp.statistics.ta_banner_ad_click_cnt++;
        } else if (Constant.TUIA_AD_BANNER_BIG_POS_ID == slotId) {
            MyApp.statistics.ta_big_banner_ad_click_cnt++;
        } else if (Constant.TUIA_AD_FLOAT_POS_ID == slotId) {
            MyApp.statistics.ta_float_ad_click_cnt++;
        }
    }
}
