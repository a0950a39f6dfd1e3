/*
 * Supplies the provider_video_item layout for view type NORMAL_VIDEO (0) in VideoListAdapter.
 */
package com.belbeza.picture.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.picture.R;
import com.belbeza.picture.model.entity.VideoItem;
import com.belbeza.picture.ui.adapter.VideoListAdapter;
import com.belbeza.picture.ui.adapter.provider.base.BaseItemProvider;

public class VideoNormalProvider extends BaseItemProvider<VideoItem, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, VideoItem data, int position) {
    }

    @Override
    public int viewType() {
        return VideoListAdapter.NORMAL_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.provider_video_item;
    }

}
