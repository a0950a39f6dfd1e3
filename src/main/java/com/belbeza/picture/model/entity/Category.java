/*
 * A titled group of Channels, as returned by getCategoryList.
 */
package com.belbeza.picture.model.entity;

import java.util.List;

public class Category {
    public int type;
    public String title;
    public List<Channel> channel_list;
}
