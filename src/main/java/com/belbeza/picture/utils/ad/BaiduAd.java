/*
 * Places Baidu banner and splash ads into caller-supplied containers and counts, per placement id,
 * how often each is shown and clicked in MyApp.statistics. A banner load first rolls whether to
 * show the red-bag view. A click on that banner while the view is up confirms the red-bag task for
 * a logged-in user and hides the view. A splash load hands a listener to SplashAd and ends the
 * splash through listener.onAdEnd() on dismissal, on failure when no adFailListener is given, or
 * when the red-bag view is clicked.
 */
package com.belbeza.picture.utils.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.model.Constant;
import com.belbeza.picture.presenter.CommonPresenter;
import com.belbeza.picture.ui.activity.SplashActivity;
import com.belbeza.picture.utils.TdUtils;
import com.belbeza.picture.utils.UIUtils;

import org.json.JSONObject;

public class BaiduAd {
    /**
     * Created lazily by instance() and kept in this static field; the class holds no other state.
     */
    private static BaiduAd mInstance;

    public static BaiduAd instance() {
        if (mInstance == null) {
            synchronized (BaiduAd.class) {
                mInstance = new BaiduAd();
            }
        }
        return mInstance;
    }

    public void loadBannerAd(final AppCompatActivity activity, final ViewGroup containerLayout, final View redbag) {
        // Rolled once per load with red_bag_prob as a percent; the listener below captures it, so
        // each banner keeps its own result.
        final boolean hasRedbag = TdUtils.chance(MyApp.appConf.red_bag_prob);
        if (hasRedbag) {
            redbag.setVisibility(View.VISIBLE);
        } else {
            redbag.setVisibility(View.GONE);
        }

        // BAIDU_AD_BANNER_POS_ID is the banner placement id. The same id selects the banner counters
        // in OnBdAdExposure and OnBdAdClicked, so both must change together.
        final AdView adView = new AdView(activity, Constant.BAIDU_AD_BANNER_POS_ID);
        adView.setListener(new AdViewListener() {
            public void onAdReady(AdView adView) {
                KLog.d("onAdReady");
            }

            public void onAdShow(JSONObject info) {
                KLog.d("onShow" + info.toString());
                OnBdAdExposure(Constant.BAIDU_AD_BANNER_POS_ID);
            }

            public void onAdClick(JSONObject info) {
                KLog.d("onCliced" + info.toString());
                // Clicks reward only on loads that rolled a red bag, while it is still shown.
                // Without login the user is only told to log in.
                if (hasRedbag && redbag.getVisibility() == View.VISIBLE) {
                    if (TdUtils.isLogin()) {
                        CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_red_bag);
                    } else {
                        UIUtils.showToast("登录后才能领取奖励 :)");
                    }
                    // Hiding the view here is what limits the reward to the first click on this
                    // banner.
                    redbag.setVisibility(View.GONE);
                }

                OnBdAdClicked(Constant.BAIDU_AD_BANNER_POS_ID);
            }

            public void onAdFailed(String reason) {
                KLog.d("onFailed " + reason);
            }

            public void onAdSwitch() {
                KLog.d("onAdSwitch");
            }

            public void onAdClose(JSONObject info) {
                KLog.d("onAdClose");
            }
        });
        // Width comes from UIUtils.getWidthPx() and height is 3/20 of it with integer division,
        // e.g. 1080 gives 162 px.
        containerLayout.addView(adView, new RelativeLayout.LayoutParams(UIUtils.getWidthPx(),
                UIUtils.getWidthPx() * 3 / 20));
    }

    /**
     * The redbag view is neither shown nor hidden here; it only serves as a control that ends the
     * splash when clicked.
     */
    public void loadSplashAd(final AppCompatActivity activity, final ViewGroup containerLayout, View redbag,
                             @NonNull final SplashActivity.SplashAdEndListener listener,
                             final SplashActivity.AdFailListener adFailListener) {
        SplashAdListener du_splash_listener = new SplashAdListener() {

            @Override
            public void onAdDismissed() {
                Log.i("RSplashActivity", "onAdDismissed");
                listener.onAdEnd();
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i("RSplashActivity", "onAdFailed");
                // With an adFailListener the caller decides what follows a failure; without one
                // the splash simply ends as on dismissal.
                if (adFailListener != null)
                    adFailListener.onAdFail();
                else
                    listener.onAdEnd();
            }

            @Override
            public void onAdPresent() {
                Log.i("RSplashActivity", "onAdPresent");
                OnBdAdExposure(Constant.BAIDU_AD_SPLASH_POS_ID);
            }

            @Override
            public void onAdClick() {
                Log.i("RSplashActivity", "onAdClick");
                OnBdAdClicked(Constant.BAIDU_AD_SPLASH_POS_ID);
            }

        };

        // BAIDU_AD_SPLASH_POS_ID is the splash placement id. It must match the splash cases in the
        // counter methods.
        final SplashAd splashAd = new SplashAd(activity, containerLayout, du_splash_listener, Constant.BAIDU_AD_SPLASH_POS_ID, true);
        redbag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the splash right away instead of waiting for the ad to be dismissed.
                splashAd.destroy();
                listener.onAdEnd();
            }
        });
    }

    private void OnBdAdExposure(String adPlaceId) {
        // A switch on a String compares with equals(); an id matching neither constant is ignored,
        // and the case labels require these ids to be compile-time constants.
        switch (adPlaceId) {
            case Constant.BAIDU_AD_SPLASH_POS_ID:
                MyApp.statistics.bd_splash_ad_view_cnt++;
                break;
            case Constant.BAIDU_AD_BANNER_POS_ID:
                MyApp.statistics.bd_banner_ad_view_cnt++;
                break;
        }
    }

    private void OnBdAdClicked(String adPlaceId) {
        // Uses the same ids as OnBdAdExposure, so the view and click counters of each placement
        // stay paired.
        switch (adPlaceId) {
            case Constant.BAIDU_AD_SPLASH_POS_ID:
                MyApp.statistics.bd_splash_ad_click_cnt++;
                break;
            case Constant.BAIDU_AD_BANNER_POS_ID:
                MyApp.statistics.bd_banner_ad_click_cnt++;
                break;
        }
    }
}
