/*
 * Binds an AdItem's TMNaTmView into a list row of the native ad type, sharing the ad_native
 * layout. The tv_ad_redbag label follows hasRedbag on each bind. When the container already shows
 * this view, nothing else happens. Otherwise the container is cleared, the view is pulled from any
 * old parent and added. loadAd with the flow position id runs only on the first bind, and
 * isRendered is then set so it does not run again.
 */
package com.belbeza.picture.ui.adapter.provider.ad;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.db.ta.sdk.TMNaTmView;
import com.belbeza.picture.R;
import com.belbeza.picture.model.Constant;
import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.ui.adapter.AdListBaseAdapter;
import com.belbeza.picture.ui.adapter.provider.base.BaseItemProvider;

/**
 * 原生广告提供者
 */

public class TuiaNativeAdProvider extends BaseItemProvider<AdItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return AdListBaseAdapter.TUIA_NATIVE_AD;
    }

    @Override
    public int layout() {
        return R.layout.ad_native;
    }

    @Override
    public void convert(BaseViewHolder helper, AdItem data, int position) {
        // The cast fails with ClassCastException unless tuia_item_ad holds a TMNaTmView.
        TMNaTmView tmNaTmView = (TMNaTmView) data.tuia_item_ad;
        ViewGroup container = helper.getView(R.id.express_ad_container);
        if(data.hasRedbag) {
            helper.getView(R.id.tv_ad_redbag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_ad_redbag).setVisibility(View.GONE);
        }
        //判断容器里面，是不是有当前传进来的view
        if (container.getChildCount() > 0 && container.getChildAt(0) == tmNaTmView) {
            return;
        }
        //移除容器中的其他view
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // 先把广告view从原来的父容器中移除
        if (tmNaTmView.getParent() != null) {
            ((ViewGroup) tmNaTmView.getParent()).removeView(tmNaTmView);
        }
        if(!data.isRendered) {
            tmNaTmView.loadAd(Constant.TUIA_AD_FLOW_POS_ID);
            data.isRendered =true;
        }
        container.addView(tmNaTmView);
    }
}
