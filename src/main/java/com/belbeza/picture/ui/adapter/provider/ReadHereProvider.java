/*
 * Supplies the static provider_last_position row for the LAST_READ_POSITIN view type in ad-based
 * lists.
 */
package com.belbeza.picture.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.ui.adapter.AdListBaseAdapter;
import com.belbeza.picture.ui.adapter.provider.base.BaseItemProvider;

public class ReadHereProvider extends BaseItemProvider<AdItem, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, AdItem data, int position) {

    }

    @Override
    public int viewType() {
        return AdListBaseAdapter.LAST_READ_POSITIN;
    }

    @Override
    public int layout() {
        return R.layout.provider_last_position;
    }

    @Override
    public void onClick(BaseViewHolder helper, AdItem data, int position) {
    }
}
