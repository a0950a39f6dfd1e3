/*
 * User account as returned by login and getUserInfo: profile fields, invite codes, sign-in stats,
 * bounty points and money balances.
 */
package com.belbeza.picture.model.entity;

public class User {
    /**
     * A User not filled from the server keeps id -1, and that value would then be sent as user_id
     * by getUserInfo, updateNickname or postTaskConfirm.
     */
    public long id=-1;
    public String open_id;
    public String union_id;
    public String nickname;
    public int sex;
    public String avatar;
    public String city;
    public String province;
    public String country;
    public String phone;
    public String parent_code;
    public String grand_parent_code;
    public String invite_code;
    public String create_time;
    public String last_login;
    public String last_sign_time;//上次的签到时间
    public int sign_num;
    public int status;
    public int friend_cnt;
    public int grand_friend_cnt;
    public int bountys = 0;
    public int contrib_bountys = 0;//贡献的赏金
    public double money = 0;
    public double total_money = 0;
    /**
     * Used as a flag, starting at 1 until the server sends another value.
     */
    public int never_withdraw = 1;//从来没有提现过
}
