/*
 * Shows Channel entries as cards in a vlayout grid section, using the same vl_item_image card as
 * the image list. Each card's container height is computed from the screen width in dp for three
 * columns at a 4:3 ratio, then converted to pixels. Tapping a card opens CateImageListActivity
 * with the channel title as the parent category and display type 1.
 */
package com.belbeza.picture.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.socks.library.KLog;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.ui.activity.CateImageListActivity;
import com.belbeza.picture.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题列表适配器
 */
public class SubjectItemAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * Public, and read by getItemCount; it is the list passed in, or a fresh empty list when null
     * was given.
     */
    public List<Channel> mData;
    private LayoutHelper mHelper;

    public SubjectItemAdapter(Context mContext, GridLayoutHelper helper, List<Channel> data) {
        this.mContext = mContext;
        this.mHelper = helper;
        if (data == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = data;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_image, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Channel item = mData.get(position);
        SimpleDraweeView imageView = holder.getView(R.id.img);
        View layout  = holder.getView(R.id.fl_pic_container);
        int columnCount = 3;
        // item width in dp for the three-column grid; the cover is shown at 4:3
        int edge = (UIUtils.getWidthDp() - (columnCount - 1) * 2 + (columnCount + 1) * 5) / columnCount;
        int height = edge * 3 / 4;
        // Only the height is written here; the width in these params is left untouched.
        layout.getLayoutParams().height = UIUtils.dip2px(height);
        imageView.setImageURI(item.cover_img);
        holder.setText(R.id.tv_title, item.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("点击了主题");
                Intent intent = new Intent(mContext, CateImageListActivity.class);
                intent.putExtra(CateImageListActivity.PARENT_CATE, item.title);
                intent.putExtra(CateImageListActivity.DISPLAY_TYPE, 1);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return  mData != null ? mData.size() : 0;
    }
}
