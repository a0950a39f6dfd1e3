/*
 * Base for per-view-type row renderers: each subclass gives a view type, a layout resource and a
 * convert method that binds one item, and the click hooks default to doing nothing.
 */
package com.belbeza.picture.ui.adapter.provider.base;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 二级Item,核心类
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    /**
     *  Item类型
     */
    public abstract int viewType();

    /**
     *  二级Item 布局
     */
    public abstract int layout();

    /**
     *  二级Item 绑定数据
     */
    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {

    }

    /**
     * Returns false, so a long press is reported as not handled unless a subclass overrides this.
     */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }

}
