/*
 * One picture record, extending AdItem so ads and images share a list. It keeps the model, type,
 * subject and group keys used by the filtered image queries, several image URLs and the pixel
 * size.
 */
package com.belbeza.picture.model.entity;

public class Image extends AdItem{
    public String model;
    public String type;
    public String subject;
    public String subject_md5;
    public String group_md5;
    public String title;
    public String thumb_url;
    public String big_img_url;
    public String img_url;
    public int width;
    public int height;

    /**此source不是源ID，是600分辨率图片地址 **/
    public String source;

    /**
     * Checking id == 0 separates ad entries from real pictures in a mixed list.
     */
    public long id;//广告的图片用0表示
}
