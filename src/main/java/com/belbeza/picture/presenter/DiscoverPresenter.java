/*
 * Loads the channels of one category for DiscoverFragment, passing the category id to the API
 * through addSubscription and handing the fragment either the channel list or the error message.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.ui.fragment.DiscoverFragment;

import java.util.List;

public class DiscoverPresenter extends BasePresenter<DiscoverFragment>{

    public DiscoverPresenter(DiscoverFragment mView) {
        super(mView);
    }


    /**
     * categoryId is sent as given, and each call starts its own request.
     */
    public void getChannelList(String categoryId) {
        addSubscription(mApiService.getChannelList(categoryId), new SubscriberWrap<List<Channel>>() {
            @Override
            protected void onSuccess(List<Channel> data) {
                mView.onGetChannelListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetChannelListError(msg);
            }
        });
    }
}
