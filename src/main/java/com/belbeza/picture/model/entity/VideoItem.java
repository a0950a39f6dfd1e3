package com.belbeza.picture.model.entity;

public class VideoItem extends AdItem{
    public long id;
    public String cover_img;
    public String title;//标题
    public String play_url;//播放地址
    public String urlmd5;//播放地址的md5唯一标识
    public String user_name;//发布者名称
    public String avatar;//发布者头像地址
    public int duration;//时长
    public int read_count;//阅读次数
    public int like_count;//点赞次数
    public int unlike_count;//踩的次数
    public int comment_count;//评论次数
    public String publish_time;//发布时间
    public String type;//视频类型
    public boolean is_read = false;
    /**
     * An int field already starts at 0, so this line only makes the default explicit.
     */
    public VideoItem() {
        display_type = 0;
    }
}
