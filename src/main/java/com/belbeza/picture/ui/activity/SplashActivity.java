/*
 * Runs the launch screen: it requests phone-state, storage, location and camera permissions, then
 * after a short delay either opens MainActivity or loads a splash ad. AdManager.getSplashAdType
 * picks the ad helper, and if a Baidu or Tuia load fails it falls back to GdtAd. Every route to
 * MainActivity goes through goMain. goMain relies on the mCanJump flag, which onResume sets and
 * onPause clears, so the jump happens only while the screen is in the foreground.
 */
package com.belbeza.picture.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.db.ta.sdk.TMShTmView;
import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.listener.PermissionListener;
import com.belbeza.picture.utils.TdUtils;
import com.belbeza.picture.utils.UIUtils;
import com.belbeza.picture.utils.ad.BaiduAd;
import com.belbeza.picture.utils.ad.AdManager;
import com.belbeza.picture.utils.ad.GdtAd;
import com.belbeza.picture.utils.ad.TuiaAd;

import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    ViewGroup mContainer;
    @BindView(R.id.skip_view)
    TextView mTvSkip;
    @BindView(R.id.tv_fake_skip)
    TextView mTvFakeSkip;
    @BindView(R.id.rl_baidu_ad)
    RelativeLayout rlBaiduAd;
    @BindView(R.id.tuia_ad_container)
    TMShTmView mTuiaAdContainer;
    /**
     * False until the first onResume and again after each onPause; true means a goMain call may
     * navigate at once.
     */
    private boolean mCanJump = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // If any of the four permissions is refused, the app goes no further and the user is sent
        // to system settings instead.
        requestRuntimePermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                // The delay is 1500 ms when enable_ad is positive, and 2000 ms when it is zero or
                // negative.
                int adLoadTime = 1500;
                if (MyApp.appConf.enable_ad <= 0) {
                    adLoadTime = 2000;
                }
                UIUtils.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        //不显示广告
                        if (MyApp.appConf.enable_ad == 0) {
                            goMain();
                        } else {
                            // Only an enable_ad of exactly 0 skips ads. mTvSkip is made visible
                            // either way, but the view passed to the loaders as the skip control
                            // is mTvFakeSkip whenever TdUtils.chance returns true for
                            // splash_fake_skip_prob.
                            mTvSkip.setVisibility(View.VISIBLE);
                            TextView skip;
                            if (TdUtils.chance(MyApp.appConf.splash_fake_skip_prob)) {
                                skip = mTvFakeSkip;
                            } else {
                                skip = mTvSkip;
                            }
                            try {
                                //show ad
                                KLog.d("before ad");
                                // One failure handler is shared by all three loaders and reloads
                                // through GdtAd with a null fail listener, so a failed first GdtAd
                                // attempt gets one retry.
                                AdFailListener gdtFallback = new AdFailListener() {
                                    @Override
                                    public void onAdFail() {
                                        showGdtAd(skip, null);
                                    }
                                };
                                int adType = AdManager.getSplashAdType();
                                if (adType == AdManager.AD_BAIDU) {
                                    showBaiduAd(skip, gdtFallback);
                                } else if (adType == AdManager.AD_TUIA) {
                                    showTuiaAd(skip, gdtFallback);
                                } else {
                                    showGdtAd(skip, gdtFallback);
                                }
                            } catch (Exception e) {
                                // Only exceptions thrown while a load is being started reach this
                                // branch; failures reported later go through gdtFallback.
                                goMain();
                            }
                        }
                    }
                }, adLoadTime);
            }

            @Override
            public void onDenied(List<String> permission) {
                UIUtils.showToast("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri packageUri = Uri.parse("package:" + getPackageName());
                intent.setData(packageUri);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onPause() {
        KLog.d("splash onpause");
        super.onPause();
        // Clearing the flag after pausing stops an ad that ends in the background from starting
        // MainActivity.
        mCanJump = false;
    }

    @Override
    protected void onResume() {
        KLog.d("splash onresume");
        super.onResume();
        // The flag is true here only when goMain ran while paused. For example, if an ad ends
        // while the user is in another app, this resume performs the deferred jump.
        if (mCanJump) {
            goMain();
        }
        // This is set after the check, so the first resume never jumps but lets later goMain calls
        // navigate.
        this.mCanJump = true;
    }

    private void goMain() {
        // When not visible, this only raises the flag, and the next onResume calls goMain again.
        if (mCanJump) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        this.mCanJump = true;
    }

    /**
     * An ad loader calls this when its splash ad cannot be shown.
     */
    public interface AdFailListener {
        void onAdFail();
    }

    /**
     * Back and home key events are consumed so the splash cannot be left early; other keys get
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不允许用户按返回键返回
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An ad loader calls this when its splash ad finishes; each show method below answers with
     * goMain.
     */
    public interface SplashAdEndListener {
        void onAdEnd();
    }

    private void showGdtAd(TextView skip, AdFailListener failListener) {
        GdtAd.instance().loadSplashAd(this, mContainer, skip, new SplashAdEndListener() {
            @Override
            public void onAdEnd() {
                goMain();
            }
        }, failListener);
    }

    /**
     * Unlike the other two loaders, the TuiaAd loader also receives MainActivity.class and draws
     * into mTuiaAdContainer.
     */
    private void showTuiaAd(TextView skip, AdFailListener failListener) {
        TuiaAd.instance().loadSplashAd(this, MainActivity.class, skip, mTuiaAdContainer,
                new SplashAdEndListener() {
                    @Override
                    public void onAdEnd() {
                        goMain();
                    }
                }, failListener);
    }

    private void showBaiduAd(TextView skip, AdFailListener failListener) {
        BaiduAd.instance().loadSplashAd(this, rlBaiduAd, skip, new SplashAdEndListener() {
            @Override
            public void onAdEnd() {
                goMain();
            }
        }, failListener);
    }
}
