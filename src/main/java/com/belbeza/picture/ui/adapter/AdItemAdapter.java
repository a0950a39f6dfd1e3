/*
 * Base for image-list adapters that bind holders and also hand out the list of Image items they
 * show.
 */
package com.belbeza.picture.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.model.entity.Image;

import java.util.List;

/**
 *
 * 装载image 列表的adapter 基类
 */
public abstract class AdItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public abstract List<Image> getListData();
}
