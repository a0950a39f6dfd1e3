/*
 * Binds a list of Image entries into a vlayout grid section, with one inflated vl_item_image card
 * per entry showing its thumbnail and title. The caller supplies the GridLayoutHelper that places
 * the section and a resize listener that sizes each card's container on bind. A tap goes to the
 * optional click listener, or opens ImageViewPagerActivity for the image's group when no listener
 * was given. updateData replaces the contents in place and redraws the whole section.
 */
package com.belbeza.picture.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.ImageViewPagerActivity;
import com.belbeza.picture.ui.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    /**
     * The caller's own list is kept when one is passed, so updateData changes that same list; a
     * null argument becomes an empty list, so mData is never null after construction.
     */
    private List<Image> mData;
    private LayoutHelper mHelper;
    private HomeFragment.ImageClickListener mImageClickListener;
    private HomeFragment.ImageResizeListener mImageResizeListener;

    public ImageListAdapter(Context mContext, GridLayoutHelper helper, List<Image> data,
                            HomeFragment.ImageResizeListener imageResizeListener) {
        // Passes a null click listener, so taps on items from this adapter always open
        // ImageViewPagerActivity.
        this(mContext, helper, data, imageResizeListener, null);
    }

    public ImageListAdapter(Context mContext, GridLayoutHelper helper, List<Image> data,
                            HomeFragment.ImageResizeListener imageResizeListener, HomeFragment.ImageClickListener imageClickListener) {
        this.mContext = mContext;
        this.mHelper = helper;
        if (data == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = data;
        }
        this.mImageResizeListener = imageResizeListener;
        this.mImageClickListener = imageClickListener;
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
        Image item = mData.get(position);
        SimpleDraweeView imageView = holder.getView(R.id.img);
        View layout  = holder.getView(R.id.fl_pic_container);
        // Called on every bind with the container's live LayoutParams, so the resize listener must
        // be non-null; whatever it writes into those params sets the card's size.
        mImageResizeListener.onImageResize(layout.getLayoutParams());
        imageView.setImageURI(item.thumb_url);
        // A null or empty title falls back to the subject text.
        if(TextUtils.isEmpty(item.title)) {
            holder.setText(R.id.tv_title, item.subject);
        } else {
            holder.setText(R.id.tv_title, item.title);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.d("点击了图片");
                if(mImageClickListener != null) {
                    mImageClickListener.onImageClicked(item);
                } else {
                    Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                    intent.putExtra(ImageViewPagerActivity.IMG_GROUP_MD5, item.group_md5);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return  mData != null ? mData.size() : 0;
    }

    /**
     * newData must not be null; after clearing, the list holds exactly its items, and
     * notifyDataSetChanged rebinds every row.
     */
    public void updateData(List<Image> newData) {
        this.mData.clear();
        this.mData.addAll(newData);
        notifyDataSetChanged();
    }
}
