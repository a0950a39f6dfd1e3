/*
 * Static configuration shared across the app: task stay times, keys, a seed, a separator and the
 * app and position IDs for three ad networks (Tencent GDT, Baidu and Tuia). Nothing here is
 * computed; code elsewhere reads these fields directly.
 */
package com.belbeza.picture.model;

public class Constant {
    /**
     * These two stay times are plain public statics, not final, so any code can reassign them at
     * runtime and every later reader sees the new value; their unit is not set here.
     */
    public static int TASK_NEWS_STAY_TIME = 25;
    public static int TASK_AD_STAY_TIME = 12;

    //BUGLY
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * These four strings are key names, not data; each keeps its own text so the entries it names
     * stay distinct.
     */
    public static final String APP_CONF_KEY = "APP_CONF_KEY";
    public static final String USER_KEY = "USER_KEY";
    public static final String APP_DATA_EXIT_TIMESTAMP = "APP_DATA_EXIT_TIMESTAMP";
    public static final String APP_DATA_IS_FROM_BACKEND = "APP_DATA_IS_FROM_BACKEND";
    public static final String MD5_SEED = "YOUR_MD5_SEED";
    public static final String TD_SEPARATE = "td;";


    //腾讯广告
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String GDT_BANNER_ID = "8070943985939339";
    public static final String GDT_SPLASH_POS_ID = "9060354949849381";
    public static final String GDT_RIGHT_PIC_POS_ID = "5030838682762754";
    public static final String GDT_ONLY_PIC_ID = "1010950989743312";
    public static final String GDT_ONLY_PIC_VERTICAL_ID = "9070755929443395";

    //百度广告
    public static final String BAIDU_AD_APP_ID = "YOUR_BAIDU_AD_APP_ID";
    /**
     * Unlike the Tencent IDs, the Baidu position IDs are strings, and the Tuia IDs below are ints,
     * so callers must pass each network's IDs in the type its fields use.
     */
    public static final String BAIDU_AD_BANNER_POS_ID = "5872644";
    public static final String BAIDU_AD_SPLASH_POS_ID = "5872645";


    //推啊广告
    public static final int TUIA_AD_APP_ID = 0;
    public static final int TUIA_AD_BANNER_POS_ID = 195532;
    public static final int TUIA_AD_SPLASH_POS_ID = 195690;
    public static final int TUIA_AD_BANNER_BIG_POS_ID = 195766;
    public static final int TUIA_AD_FLOW_POS_ID = 195533;
    public static final int TUIA_AD_FLOAT_POS_ID = 195842;


}
