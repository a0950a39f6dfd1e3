package com.belbeza.picture.ui.adapter.provider.base;

import android.util.SparseArray;

/**
 * The item providers of one adapter, looked up by their view type. A later provider with the same
 * type replaces the earlier one.
 */
public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
