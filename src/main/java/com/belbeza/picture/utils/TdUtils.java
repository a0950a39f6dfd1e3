/*
 * Small helpers for the app: a percent chance roll, login state and config held in static MyApp
 * fields, money formatting, lenient int parsing, a phone-number check, and opening an app store
 * page.
 */
package com.belbeza.picture.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belbeza.picture.MyApp;
import com.belbeza.picture.model.entity.AppConf;
import com.belbeza.picture.model.entity.User;

import java.text.DecimalFormat;

public class TdUtils {
    /**
     * 随机获得是否命中数据
     */
    public static boolean chance(int prob) {
        // prob is a percent: with 30, Math.random() in [0,1) falls below 0.30 about 30% of the
        // time, so 0 never hits and 100 always does.
        return Math.random() < (double) prob / 100;
    }

    public static boolean isLogin() {
        // An id of -1 means logged out, the same as having no user at all.
        return MyApp.user == null ? false : MyApp.user.id != -1;
    }

    public static void updateUser(User user) {
        MyApp.user = user;
    }

    public static void updateAppConf(AppConf appConf) {
        MyApp.appConf = appConf;
    }

    public static String roundMoney(Double money) {
        DecimalFormat df = new DecimalFormat();
        // Always two decimals, e.g. 3.456 gives "3.46" and 2 gives "2.00".
        df.applyPattern("0.00");
        return df.format(money);

    }

    public static int stringToInt(String str) {
        int rst = 0;
        try {
            // Null or non-numeric text, or a number outside int range, leaves rst at 0.
            rst = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return rst;
    }

    /**
     * 判断是否为手机号码
     */
    public static boolean isPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum))
            return false;

        // matches() checks the whole string: exactly 11 digits, the first 1 and the second 3 to 9.
        return phoneNum.matches("[1][3456789]\\d{9}");
    }

    public static void goAppShop(Context context, String appPkg, String marketPkg) {

        if (TextUtils.isEmpty(appPkg))
            return;

        // If starting the chosen market fails, the call is retried once with no market package, so
        // any app that handles market: links can open it.
        try {
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // The retry passes an empty market, so this check keeps it from retrying a second
            // time.
            if (!TextUtils.isEmpty(marketPkg)) {
                goAppShop(context, appPkg, "");
            }
        }
    }
}
