package com.belbeza.picture.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belbeza.picture.model.entity.AppConf;
import com.belbeza.picture.model.entity.Statistics;
import com.belbeza.picture.model.entity.User;

/**
 * Holds the app-wide state read and written as MyApp.appConf, MyApp.user and MyApp.statistics,
 * plus the application context and a main thread handler for UIUtils (getMainHandler, as
 * Context already has an instance getMainThreadHandler).
 */
public class BaseApp extends Application {
    public static AppConf appConf;
    public static User user;
    public static Statistics statistics;

    private static Context mContext;
    private static Handler mMainThreadHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        mMainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return mContext;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }
}
