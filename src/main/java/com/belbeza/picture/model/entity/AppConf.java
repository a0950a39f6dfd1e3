/*
 * Server-driven app configuration from getAppConf: probabilities, task ids, ad toggles and login
 * text. The field initializers give 0 or empty-string defaults.
 */
package com.belbeza.picture.model.entity;

public class AppConf{
    public int splash_fake_skip_prob = 0;//虚假跳过的概率

    public int red_bag_prob = 0;//打开大图红包出现概率
    public String share_content = "";//要分享的内容
    public String share_slogon = "";//分享标语
    public String app_download_url = "";
    public long task_id_read_news = 0;//读新闻任务的id
    public long task_id_read_pic = 0;//读大图任务id
    public long task_id_red_bag = 0;//红包id

    /**
     * The ad probabilities are kept per network (gdt, baidu, tuia) and per slot; their scale is
     * not fixed here.
     */
    public int ad_splash_gdt_prob = 0;
    public int ad_splash_baidu_prob = 0;
    public int ad_splash_tuia_prob = 0;
    public int ad_banner_gdt_prob = 0;
    public int ad_banner_baidu_prob = 0;
    public int ad_banner_tuia_prob = 0;
    public int ad_flow_gdt_prob = 0;
    public int ad_flow_tuia_prob = 0;
    public int ad_float_tuia_prob = 0;
    public int ad_num_news_list = 0;
    public int ad_num_recommend_list = 0;
    public int ad_num_pic_list = 0;
    public int ad_num_video_list = 0;
    public int detail_use_html = 1;//统一使用html方式。0:非html, 1:html
    public int enable_bounty = 0;//是否打开积分墙：0_关闭, 1_开启
    /**
     * Bit flags: each bit turns on one ad type, so test with (enable_ad & bit) != 0. For example,
     * 5 (binary 101) sets bits 0 and 2. enable_redbag works the same way.
     */
    public int enable_ad = 0;//是否打开哪些类型的广告，二进制对位
    public int enable_redbag = 0;//是否打开哪些类型的抢红包，二进制对位

    public String login_title = "";//修改登陆弹窗的文字: login_title
    public String login_slogon = "";
    public String login_bounty = "";
}
