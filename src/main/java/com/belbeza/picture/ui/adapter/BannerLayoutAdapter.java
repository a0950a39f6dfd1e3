/*
 * Shows one auto-scrolling image carousel as a single vlayout block, and tapping a slide opens the
 * image group viewer. Image data arrives through updateImgList, which fills three parallel lists
 * with the Image items, their thumbnail URLs and their titles. The Banner view exists only after
 * onBindViewHolder runs. So the carousel is started by updateImgList when a banner is already
 * bound, or else by the bind itself, which replays the stored images. A click uses the slide
 * position as an index into the stored Image list.
 */
package com.belbeza.picture.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.ImageViewPagerActivity;
import com.belbeza.picture.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description: 顶部轮播图
 */
public class BannerLayoutAdapter extends DelegateAdapter.Adapter<BaseViewHolder>{
    private Context mContext;
    private List<Image> mData=new ArrayList<>();
    private List<String> mImages=new ArrayList<>();
    private List<String> mTitles=new ArrayList<>();
    private LayoutHelper mHelper;
    /**
     * Set on each bind and null before the first one; updateImgList checks it to decide whether to
     * start the banner now.
     */
    private Banner mBanner;
    public BannerLayoutAdapter(Context context, SingleLayoutHelper helper) {
        this.mContext= context;
        this.mHelper=helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout,parent,false);
        return new BaseViewHolder(view);
    }

    /**
     * Binding sizes the banner, sets its click handler and starts it with the images already
     * given, so a list that came before the bind, or a new holder, still shows them.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mBanner =holder.getView(R.id.banner);
        int width = UIUtils.getWidthDp();
        // Height is 7/16 of the screen width in dp, using integer division before the px
        // conversion; e.g. 360 dp gives 2520/16 = 157 dp.
        int height = UIUtils.dip2px(width * 7 / 16);

        if (mBanner!=null) {
            mBanner.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2px(width), height));
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The slide position maps straight to mData because updateImgList builds the
                    // URL list from the same items in the same order.
                    Image item=mData.get(position);
                    Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                    intent.putExtra(ImageViewPagerActivity.IMG_GROUP_MD5, item.group_md5);
                    mContext.startActivity(intent);
                }
            });
            if (!mData.isEmpty()) {
                // A copy is passed because updateImgList clears mData before adding from its
                // argument; passing mData itself would empty it and leave the banner blank.
                updateImgList(new ArrayList<>(mData));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one holder, since the whole carousel is a single item.
        return 1;
    }

    /**
     * Refills all three lists together so their positions line up. The banner is restarted only if
     * one has already been bound; binding starts it otherwise.
     */
    public void updateImgList(List<Image>list){
        mData.clear();
        mImages.clear();
        mTitles.clear();
        mData.addAll(list);
        for(Image image:list) {
            mImages.add(image.thumb_url);
            mTitles.add(image.title);
        }
        //设置图片加载器
        if(mBanner!=null) {
            // Each call sets a new Glide-backed loader and restarts the banner with a 4500 ms
            // slide delay and the current URL and title lists.
            mBanner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context)
                            .load(path).into(imageView);
                }
            }).setBannerAnimation(Transformer.Default).setDelayTime(4500).setImages(mImages).setBannerTitles(mTitles).setBannerStyle(5).start();
        }
    }
}
