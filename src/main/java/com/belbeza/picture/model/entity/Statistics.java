/*
 * Plain counters of ad views and clicks per network (gdt, bd and ta prefixes) and per ad slot,
 * each starting at 0.
 */
package com.belbeza.picture.model.entity;

public class Statistics {
    public int gdt_banner_ad_view_cnt = 0;
    public int gdt_splash_ad_view_cnt = 0;
    public int gdt_highpic_ad_view_cnt = 0;
    public int gdt_right_pic_ad_view_cnt = 0;
    public int gdt_widepic_ad_view_cnt = 0;
    public int gdt_banner_ad_click_cnt = 0;
    public int gdt_splash_ad_click_cnt = 0;
    public int gdt_highpic_ad_click_cnt = 0;
    public int gdt_right_pic_ad_click_cnt = 0;
    public int gdt_widepic_ad_click_cnt = 0;

    public int bd_banner_ad_view_cnt = 0;
    public int bd_splash_ad_view_cnt = 0;
    public int bd_banner_ad_click_cnt = 0;
    public int bd_splash_ad_click_cnt = 0;

    public int ta_banner_ad_view_cnt = 0;
    public int ta_splash_ad_view_cnt = 0;
    public int ta_flow_ad_view_cnt = 0;
    public int ta_big_banner_ad_view_cnt = 0;
    public int ta_float_ad_view_cnt = 0;
    public int ta_banner_ad_click_cnt = 0;
    public int ta_splash_ad_click_cnt = 0;
    public int ta_flow_ad_click_cnt = 0;
    public int ta_big_banner_ad_click_cnt = 0;
    public int ta_float_ad_click_cnt = 0;

    /**
     * The formatted text covers only the five gdt view counters. Click counts and the bd and ta
     * fields are not included, and the two trailing newlines end the text with a blank line.
     */
    @Override
    public String toString(){
        return String.format("gdt_banner_ad_view_cnt: %d\n" +
                "gdt_splash_ad_view_cnt: %d\n" +
                "gdt_highpic_ad_view_cnt: %d\n" +
                "gdt_right_pic_ad_view_cnt: %d\n" +
                "gdt_widepic_ad_view_cnt: %d\n\n"
        , gdt_banner_ad_view_cnt, gdt_splash_ad_view_cnt, gdt_highpic_ad_view_cnt, gdt_right_pic_ad_view_cnt, gdt_widepic_ad_view_cnt);
    }
}
