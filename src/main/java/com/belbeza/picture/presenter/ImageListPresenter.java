/*
 * Fetches image lists for one channel on behalf of ImageListFragment. refresh and loadMore each
 * pick the subject endpoint or the type endpoint from isSubject and send channel.type to it; the
 * one-argument overloads use the type endpoint. The two methods differ only in which success
 * callback gets the list, onRefreshSuccess or onLoadMoreSuccess, and failures from either reach
 * onRefreshError.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.fragment.ImageListFragment;

import java.util.List;

public class ImageListPresenter extends BasePresenter<ImageListFragment>{

    public ImageListPresenter(ImageListFragment fragment) {
        super(fragment);
    }


    /**
     * Defaults isSubject to false, so the type endpoint is used.
     */
    public void refresh(Channel channel) {
        refresh(channel, false);
    }

    /**
     * channel must be non-null, since channel.type is read before any request starts. Example:
     * refresh(c, true) calls getSubjectImageList(c.type), while refresh(c) calls
     * getTypeImageList(c.type).
     */
    public void refresh(Channel channel, boolean isSubject) {
        if (isSubject) {
            addSubscription(mApiService.getSubjectImageList(channel.type), new SubscriberWrap<List<Image>>() {
                @Override
                protected void onSuccess(List<Image> data) {
                    mView.onRefreshSuccess(data);
                }

                @Override
                protected void onError(String msg) {
                    mView.onRefreshError(msg);
                }
            });
        } else {
            addSubscription(mApiService.getTypeImageList(channel.type), new SubscriberWrap<List<Image>>() {
                @Override
                protected void onSuccess(List<Image> data) {
                    mView.onRefreshSuccess(data);
                }

                @Override
                protected void onError(String msg) {
                    mView.onRefreshError(msg);
                }
            });
        }
    }

    public void loadMore(Channel channel) {
        loadMore(channel, false);
    }

    /**
     * The request carries only channel.type and makes the same choice of endpoint as refresh.
     */
    public void loadMore(Channel channel, boolean isSubject) {
        if (isSubject) {
            addSubscription(mApiService.getSubjectImageList(channel.type), new SubscriberWrap<List<Image>>() {
                @Override
                protected void onSuccess(List<Image> data) {
                    mView.onLoadMoreSuccess(data);
                }

                @Override
                protected void onError(String msg) {
                    mView.onRefreshError(msg);
                }
            });
        } else {
            addSubscription(mApiService.getTypeImageList(channel.type), new SubscriberWrap<List<Image>>() {
                @Override
                protected void onSuccess(List<Image> data) {
                    mView.onLoadMoreSuccess(data);
                }

                @Override
                protected void onError(String msg) {
                    mView.onRefreshError(msg);
                }
            });
        }
    }
}
