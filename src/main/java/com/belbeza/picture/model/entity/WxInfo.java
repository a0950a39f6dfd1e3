/*
 * WeChat profile fields named to match WeChat's user-info JSON keys (openid, unionid, headimgurl
 * and so on), so the JSON maps directly onto them.
 */
package com.belbeza.picture.model.entity;

public class WxInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public int sex;
    public String country;
    public String province;
    public String city;

}
