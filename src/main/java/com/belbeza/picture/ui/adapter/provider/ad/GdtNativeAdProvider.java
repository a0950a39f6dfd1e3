/*
 * Binds an AdItem's express ad view into a list row of the plain native ad type, using the
 * ad_native layout. The tv_ad_redbag label follows hasRedbag on every bind, even when nothing else
 * changes. If the same view is already the container's first child, binding returns early.
 * Otherwise old children are removed, the view leaves its previous parent and is added here.
 * render() is called once per AdItem, guarded by isRendered.
 */
package com.belbeza.picture.ui.adapter.provider.ad;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.ui.adapter.AdListBaseAdapter;
import com.belbeza.picture.ui.adapter.provider.base.BaseItemProvider;

/**
 * 广点通原生模板广告
 */
public class GdtNativeAdProvider extends BaseItemProvider<AdItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return AdListBaseAdapter.GDT_NATIVE_AD;
    }

    @Override
    public int layout() {
        return R.layout.ad_native;
    }

    @Override
    public void convert(BaseViewHolder helper, AdItem data, int position) {
        NativeExpressADView nativeExpressADView = (NativeExpressADView) data.gdt_item_ad;
        ViewGroup container = helper.getView(R.id.express_ad_container);
        if(data.hasRedbag) {
            helper.getView(R.id.tv_ad_redbag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_ad_redbag).setVisibility(View.GONE);
        }
        //判断容器里面，是不是有当前传进来的view
        if (container.getChildCount() > 0 && container.getChildAt(0) == nativeExpressADView) {
            return;
        }
        //移除容器中的其他view
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // 先把广告view从原来的父容器中移除
        if (nativeExpressADView.getParent() != null) {
            ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
        }
        if(!data.isRendered) {
            nativeExpressADView.render();
            data.isRendered =true;
        }
        // addView throws IllegalStateException for a view that still has a parent, so the detach
        // above must come first.
        container.addView(nativeExpressADView);
    }
}
