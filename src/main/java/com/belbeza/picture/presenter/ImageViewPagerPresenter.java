/*
 * Loads every picture of one group, identified by groupMd5, for ImageViewPagerActivity. The
 * request runs through addSubscription, and the resulting list or the error message goes back to
 * the matching activity callback.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.ImageViewPagerActivity;

import java.util.List;

/**
 * Holds one ImageViewPagerActivity as mView, given at construction.
 */
public class ImageViewPagerPresenter extends BasePresenter<ImageViewPagerActivity> {

    public ImageViewPagerPresenter(ImageViewPagerActivity mView) {
        super(mView);
    }

    /**
     * Loads the pictures of groupMd5 and passes the list, or the error message, to the activity.
     */
    public void getGroupPics(String groupMd5) {
        addSubscription(mApiService.getGroupPics(groupMd5), new SubscriberWrap<List<Image>>() {
            @Override
            protected void onSuccess(List<Image> data) {
                mView.onGetGroupPicsSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetGroupPicsError(msg);
            }
        });
    }
}
