/*
 * Multi-type list adapter that takes each item's type from its display_type field and registers
 * three ad providers to render items.
 */
package com.belbeza.picture.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.ui.adapter.provider.ad.GdtCardNativeAdProvider;
import com.belbeza.picture.ui.adapter.provider.ad.GdtNativeAdProvider;
import com.belbeza.picture.ui.adapter.provider.ad.TuiaNativeAdProvider;

import java.util.List;

public class AdListBaseAdapter<T extends AdItem> extends MultipleItemRvAdapter<T, BaseViewHolder> {

    public static final int VIDEO_ITEM = 0;
    public static final int NEWS_ITEM=1;
    public static final int NEWS_PIC_ITEM=3;
    public static final int LAST_READ_POSITIN=5;
    public static final int GDT_NATIVE_AD=6;
    public static final int TUIA_NATIVE_AD=7;
    public static final int GDT_WIDE_PIC_NATIVE_AD=11;

    public AdListBaseAdapter(@Nullable List<T> data) {
        super(data);
    }

    @Override
    protected int getViewType(AdItem item) {
        // The display_type field is returned unchanged, so the value already set on the item alone
        // decides how it is shown; no fallback type is chosen here.
        return item.display_type;
    }

    @Override
    public void registerItemProvider() {
        // Only the three ad providers are registered here; a subclass can override this public
        // method to register more.
        mProviderDelegate.registerProvider(new GdtNativeAdProvider());
        mProviderDelegate.registerProvider(new TuiaNativeAdProvider());
        mProviderDelegate.registerProvider(new GdtCardNativeAdProvider());
    }
}
