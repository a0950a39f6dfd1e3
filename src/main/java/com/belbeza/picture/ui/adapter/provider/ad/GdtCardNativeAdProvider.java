/*
 * Binds an express ad view stored in an AdItem into a list row of the wide picture ad type. The
 * tv_ad_redbag label is shown or hidden from hasRedbag on every bind. If the row's container
 * already holds this exact view, binding stops there. Otherwise the container is emptied, the view
 * is detached from any earlier parent and then added. render() runs only on the first bind of an
 * AdItem, because isRendered stays true after it.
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
 * 广点通原生模板卡片广告
 */
public class GdtCardNativeAdProvider extends BaseItemProvider<AdItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return AdListBaseAdapter.GDT_WIDE_PIC_NATIVE_AD;
    }

    @Override
    public int layout() {
        return R.layout.ad_card_native;
    }

    @Override
    public void convert(BaseViewHolder helper, AdItem data, int position) {
        // The cast throws ClassCastException if gdt_item_ad holds any other type.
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
        container.addView(nativeExpressADView);
    }
}
