package com.belbeza.picture.model.entity;

/**
 * Customer-service contacts; each field stays null until assigned.
 */
public class SupportInfo {
    public String qq;
    public String qq_group;
    public String wechat;
    public String group_key;
}
