/*
 * A browsable channel with its title, a type string and a cover image URL.
 */
package com.belbeza.picture.model.entity;

public class Channel {
    public String title;
    public String type;
    public String cover_img;
}
