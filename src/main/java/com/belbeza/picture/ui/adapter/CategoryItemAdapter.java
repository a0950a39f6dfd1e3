/*
 * Lays out a category's channels as a grid of round cover images with titles, one cell per entry
 * of channel_list. Tapping a cell opens the category image list, and what the intent carries
 * depends on the category's type. The Category object is held by reference, so its channel_list
 * drives both the item count and each bind.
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
import com.belbeza.picture.model.entity.Category;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.ui.activity.CateImageListActivity;

public class CategoryItemAdapter extends DelegateAdapter.Adapter<BaseViewHolder>{

    private Context mContext;
    private Category mData;
    private LayoutHelper mHelpter;
    public CategoryItemAdapter(Context context, GridLayoutHelper helper, Category category) {
        this.mContext=context;
        this.mHelpter=helper;
        this.mData=category;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelpter;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_circle_image,parent,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Position indexes channel_list directly, so the list must not change size without the
        // adapter being notified.
        Channel channel = mData.channel_list.get(position);
        SimpleDraweeView draweeView=holder.getView(R.id.img);
        draweeView.setImageURI(channel.cover_img);
        holder.setText(R.id.tv_title, channel.title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("点击了分类");
                Intent intent = new Intent(mContext, CateImageListActivity.class);
                // Type 0 passes the parent title plus the tapped channel's type as the child
                // category. Any other type passes only the parent title and display type 1, so
                // every cell of such a category opens the same list.
                if(mData.type==0){
                    intent.putExtra(CateImageListActivity.PARENT_CATE, mData.title);
                    intent.putExtra(CateImageListActivity.CHILD_CATE, channel.type);
                }else {
                    intent.putExtra(CateImageListActivity.PARENT_CATE, mData.title);
                    intent.putExtra(CateImageListActivity.DISPLAY_TYPE, 1);
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null category gives zero cells; a non-null one must carry a non-null channel_list.
        return mData!=null?mData.channel_list.size():0;
    }
}
