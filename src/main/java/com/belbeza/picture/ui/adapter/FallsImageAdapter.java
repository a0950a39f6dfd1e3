/*
 * Feeds a staggered two-column list in which each entry is either an image card or a native
 * express ad view held inside the Image item. getItemViewType marks ads as type 1, which selects
 * the ad layout in onCreateViewHolder. onBindViewHolder then either moves the item's ad view into
 * the holder's container and renders it once, or sizes and fills an image card that opens the
 * group viewer on tap. The list is held by reference and also handed out through getListData, so a
 * caller's changes show after a notify.
 */
package com.belbeza.picture.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.ImageViewPagerActivity;
import com.belbeza.picture.ui.widget.ScaleImageView;
import com.belbeza.picture.utils.UIUtils;

import java.util.List;

/**
 * Description: 瀑布流图片adapter
 */
public class FallsImageAdapter extends AdItemAdapter {
    private List<Image> mData;
    private Context mContext;

    public FallsImageAdapter(Context context, List<Image> data) {
        this.mData = data;
        this.mContext = context;
    }
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 1 is an ad row; every other type gets the image card layout.
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native,parent,false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_falls_image,parent,false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final Image item =mData.get(position);
        ScaleImageView imageView = holder.getView(R.id.img);
        if (item.isAd){
            // The ad view lives on the item, so the same view object follows the item across
            // holders and rebinds.
            NativeExpressADView gdt_nativeAdView = (NativeExpressADView) item.gdt_item_ad;
            ViewGroup container=holder.getView(R.id.express_ad_container);
            if (item.hasRedbag) {
                holder.getView(R.id.tv_ad_redbag).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_ad_redbag).setVisibility(View.GONE);
            }
            // When the container already shows this exact ad view, there is nothing to move or
            // render again.
            if (container.getChildCount()>0 && container.getChildAt(0)==gdt_nativeAdView) {
                return;
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            // A view can have only one parent, so it is detached from a previous holder's
            // container first; addView would throw otherwise.
            if (gdt_nativeAdView.getParent() != null) {
                ((ViewGroup) gdt_nativeAdView.getParent()).removeView(gdt_nativeAdView);
            }

            // isRendered is stored on the item, so render runs at most once per ad however often
            // the ad is rebound.
            if (!item.isRendered) {
                gdt_nativeAdView.render();
                item.isRendered=true;
            }
            container.addView(gdt_nativeAdView);
        } else {
            FrameLayout picContainer=holder.getView(R.id.fl_pic_container);
            // Column width in px is half of (screen width in dp minus 15). For example, 360 dp
            // gives dip2px(345)/2. The height keeps the image's ratio; an image without a size is
            // shown square, as in the flex list.
            int width = UIUtils.dip2px(UIUtils.getWidthDp() - 15)/2;
            // Integer math, e.g. a width of 500 px and an 800x1200 image gives 500*1200/800 = 750
            // px.
            picContainer.getLayoutParams().height = item.width > 0 && item.height > 0 ? width * item.height / item.width : width;
            holder.setText(R.id.tv_title,item.title);
            imageView.setInitSize(item.width, item.height);
            imageView.setImageURI(item.thumb_url);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                    intent.putExtra(ImageViewPagerActivity.IMG_GROUP_MD5, item.group_md5);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public List<Image> getListData() {
        return this.mData;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to type 0 instead of throwing.
        if (position < mData.size() && mData.get(position).isAd) {
            return 1;
        } else {
            return 0;
        }
    }
}
