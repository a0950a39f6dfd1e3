/*
 * Chooses which ad network serves splash, banner and flow ads by a weighted random draw over
 * weights in MyApp.appConf; flow ads choose only between two networks.
 */
package com.belbeza.picture.utils.ad;

import com.belbeza.picture.MyApp;

public class AdManager {
    public static final int AD_BAIDU = 1;
    public static final int AD_TUIA = 2;
    public static final int AD_GDT = 3;

    public static int getSplashAdType() {
        return getTypeByProb(MyApp.appConf.ad_splash_baidu_prob, MyApp.appConf.ad_splash_tuia_prob,
                MyApp.appConf.ad_splash_gdt_prob, AD_BAIDU, AD_TUIA, AD_GDT);
    }

    public static int getBannerAdType() {
        return getTypeByProb(MyApp.appConf.ad_banner_baidu_prob, MyApp.appConf.ad_banner_tuia_prob,
                MyApp.appConf.ad_banner_gdt_prob, AD_BAIDU, AD_TUIA, AD_GDT);
    }

    public static int getFlowAdType() {
        return getTypeByProb(MyApp.appConf.ad_flow_tuia_prob, MyApp.appConf.ad_flow_gdt_prob, AD_TUIA, AD_GDT);
    }

    public static int getTypeByProb(int prob1, int prob2, int type1, int type2) {
        double roll = Math.random() * (prob1 + prob2);
        // E.g. weights 30 and 70: roll is in [0,100), so 0–29 gives type1 and 30–99 gives type2;
        // if both weights are 0, type2 is returned.
        if (((int) roll) < prob1) {
            return type1;
        }

        return type2;
    }

    public static int getTypeByProb(int prob1, int prob2, int prob3, int type1, int type2, int type3) {
        double roll = Math.random() * (prob1 + prob2 + prob3);
        int res = (int) roll;
        // E.g. 20, 30, 50: 0–19 gives type1, 20–49 type2 and 50–99 type3; a weight of 0 never
        // picks its type unless all are 0, which gives type3.
        if (res < prob1) {
            return type1;
        } else if (res < prob1 + prob2) {
            return type2;
        }

        return type3;
    }
}
