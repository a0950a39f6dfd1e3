/*
 * Loads the sub-channels of one parent channel for CateImageListActivity. getChildChannelList
 * starts the request through the inherited addSubscription helper, and the wrapper's callbacks
 * pass either the channel list or the error message straight back to the activity.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.ui.activity.CateImageListActivity;

import java.util.List;

public class CateImageListPresenter extends BasePresenter<CateImageListActivity> {

    public CateImageListPresenter(CateImageListActivity mView) {
        super(mView);
    }

    public void getChildChannelList(String parentId) {
        addSubscription(mApiService.getChildChannelList(parentId), new SubscriberWrap<List<Channel>>() {
            @Override
            protected void onSuccess(List<Channel> data) {
                mView.onGetChildChannelListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetChildChannelListError(msg);
            }
        });

    }
}
