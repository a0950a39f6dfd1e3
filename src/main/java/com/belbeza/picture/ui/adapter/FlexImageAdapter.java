/*
 * Feeds a justified-row image grid whose row sizes come from aspectRatioForIndex, mixing image
 * cards with native express ad views held inside Image items. Ads are view type 1 and use the ad
 * layout; their stored view is moved into the holder's container and rendered at most once,
 * tracked on the item. Image cards only set the thumbnail and open the group viewer on tap,
 * because cell sizes come from the size calculator and not from bind.
 */
package com.belbeza.picture.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fivehundredpx.greedolayout.GreedoLayoutSizeCalculator;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.ImageViewPagerActivity;

import java.util.List;

/**
 * @Description:流式布局adapter
 */
public class FlexImageAdapter extends AdItemAdapter
        implements GreedoLayoutSizeCalculator.SizeCalculatorDelegate{
    private List<Image> mData;
    private Context mContext;
    public FlexImageAdapter(Context context, List<Image> data) {
        this.mData = data;
        this.mContext = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native,parent,false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_flex_image,parent,false);
        }
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final Image item=mData.get(position);
        if (item.isAd) {
            // The same ad view travels with its item between holders.
            NativeExpressADView gdt_nativeAdView = (NativeExpressADView) item.gdt_item_ad;
            ViewGroup container=holder.getView(R.id.express_ad_container);
            if (item.hasRedbag) {
                holder.getView(R.id.tv_ad_redbag).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_ad_redbag).setVisibility(View.GONE);
            }
            // If this container already holds exactly this ad view, the bind stops here.
            if (container.getChildCount()>0 && container.getChildAt(0)==gdt_nativeAdView) {
                return;
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            // The view is detached from any previous container first, because a view that has a
            // parent cannot be added again.
            if (gdt_nativeAdView.getParent() != null) {
                ((ViewGroup) gdt_nativeAdView.getParent()).removeView(gdt_nativeAdView);
            }

            // render is skipped for an item already rendered, even when it is bound into a new
            // holder.
            if (!item.isRendered) {
                gdt_nativeAdView.render();
                item.isRendered=true;
            }
            container.addView(gdt_nativeAdView);
        } else {
            SimpleDraweeView imageView = holder.getView(R.id.img);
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
        return mData == null ? 0 : mData.size();
    }

    @Override
    public double aspectRatioForIndex(int index) {
        // Indexes past the list, and images with a missing or zero size, fall back to a square
        // ratio.
        if (index < mData.size()) {
            Image item=mData.get(index);
            if (item.isAd) {
                // Ad slots are always laid out wide, at 16:9, about 1.78.
                return 16.0 / 9;
            } else {
                if (item.width > 0 && item.height > 0) {
                    // Width over height as a double, e.g. 1200x800 gives 1.5, a cell one and a
                    // half times as wide as it is tall.
                    return (double) item.width / item.height;
                }
            }
        }
        return 1.0;
    }

    @Override
    public List<Image> getListData() {
        return this.mData;
    }

    @Override
    public int getItemViewType(int position) {
        // Same rule as the ratio: positions outside the list count as images.
        if (position<mData.size() && mData.get(position).isAd) {
            return 1;
        } else {
            return 0;
        }
    }
}
