/*
 * Shows VideoItem rows through the ad-list base adapter, picking each row's provider from the
 * item's own display_type field.
 */
package com.belbeza.picture.ui.adapter;

import androidx.annotation.Nullable;

import com.belbeza.picture.model.entity.AdItem;
import com.belbeza.picture.model.entity.VideoItem;
import com.belbeza.picture.ui.adapter.provider.ReadHereProvider;
import com.belbeza.picture.ui.adapter.provider.VideoNormalProvider;

import java.util.List;

public class VideoListAdapter extends AdListBaseAdapter<VideoItem> {

    public static final int NORMAL_VIDEO = 0x00;

    public VideoListAdapter(@Nullable List<VideoItem> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(AdItem item) {
        // The returned value must equal a registered provider's viewType, such as NORMAL_VIDEO (0)
        // or LAST_READ_POSITIN.
        return item.display_type;
    }

    @Override
    public void registerItemProvider() {
        // The super call keeps the base class's registrations before the two video-list providers
        // are added.
        super.registerItemProvider();
        mProviderDelegate.registerProvider(new VideoNormalProvider());
        mProviderDelegate.registerProvider(new ReadHereProvider());
    }
}
