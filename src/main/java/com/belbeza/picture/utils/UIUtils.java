/*
 * Every helper goes through BaseApp's context, so they can be called without an activity. dp
 * values of any numeric type funnel into the double overload, which scales by density and rounds.
 */
package com.belbeza.picture.utils;

import android.content.Context;
import android.widget.Toast;

import com.belbeza.picture.base.BaseApp;

/**
 * Screen sizes, dp conversion, toasts and main thread posts through the application context.
 */
public class UIUtils {

    public static Context getContext() {
        return BaseApp.getContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(int dip) {
        return dip2px((double) dip);
    }

    public static int dip2px(float dip) {
        return dip2px((double) dip);
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dip2px(double dip) {
        // Adding 0.5 before truncating rounds positive values: 7 dp at density 1.5 is 10.5 + 0.5 =
        // 11 px.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public static int getWidthPx() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightPx() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidthDp() {
        // Truncates: 1080 px at density 2.75 is about 392.7, giving 392 dp.
        return (int) (getWidthPx() / getContext().getResources().getDisplayMetrics().density);
    }

    public static void postTaskDelay(Runnable task, int delayMillis) {
        // Posts to BaseApp's shared handler, so the task runs on that handler's thread after
        // delayMillis.
        BaseApp.getMainHandler().postDelayed(task, delayMillis);
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
