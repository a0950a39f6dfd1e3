/*
 * Base for list entries that can be either content or an ad, carrying display and ad-state flags
 * next to the ad SDK object.
 */
package com.belbeza.picture.model.entity;

public class AdItem {

    /**
     * 只对信息流用于表示是否拿到了红包
     */
    public boolean hasRedbag = false;

    public int display_type;

    //记录上报结果
    public boolean isAd = false;
    public boolean isRendered = false;
    /**
     * The SDK ad objects are stored as Object, so whoever reads them must cast to the network's
     * own type.
     */
    public Object gdt_item_ad;
    public Object tuia_item_ad;

}
