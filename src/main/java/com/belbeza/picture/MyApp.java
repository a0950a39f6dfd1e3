/*
 * Sets up process-wide services when the application is created: logging (off in this build, since
 * DEBUG is false), Fresco image loading, MobSDK and Bugly crash reporting. The static
 * isFromBackground and exitTimestamp are shared with BaseActivity, which writes them when the last
 * activity stops and reads them on the next start to decide whether to restart at the splash
 * screen.
 */
package com.belbeza.picture;

import com.ansen.http.entity.HttpConfig;
import com.ansen.http.net.HTTPCaller;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.socks.library.KLog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.belbeza.picture.base.BaseApp;
import com.belbeza.picture.model.Constant;
import com.belbeza.picture.utils.SystemUtils;

public class MyApp extends BaseApp {
    /**
     * Set to true when the last started activity stops, and cleared by the first onStart after
     * that.
     */
    public static boolean isFromBackground;
    /**
     * Moment, in TimeUtils.currentTime() units, at which the app last went to background; 0 means
     * it has not been loaded from preferences yet.
     */
    public static long exitTimestamp;

    @Override
    public void onCreate() {
        super.onCreate();
        KLog.init(BuildConfig.DEBUG);
        Fresco.initialize(this);
        MobSDK.init(this);
        initBugly();
    }

    private void initHTTPCaller() {
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.setAgent(true);
        httpConfig.setDebug(true);
        httpConfig.setTagName("belbeza");
        httpConfig.addCommonField("pf", "android");
        httpConfig.addCommonField("version_code", SystemUtils.getVersionCode(getApplicationContext()) + "");
        HTTPCaller.getInstance().setHttpConfig(httpConfig);
    }

    private void initBugly() {
        // The strategy tags crash reports with channel and version name; it is built first and
        // handed to Bugly.init with the app id, where false is the debug flag.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(SystemUtils.getUmengChannel(this)); // 设置渠道
        strategy.setAppVersion(SystemUtils.getVersionName(this));  // 设置版本
        // A setting on this machine ("bugly.server.url") points crash reports at a local server.
        String buglyServer = System.getProperty("bugly.server.url");
        if (buglyServer != null) CrashReport.setServerUrl(buglyServer);
        Bugly.init(this, Constant.BUGLY_APP_ID, false,strategy);
    }
}
