/*
 * Feeds HomeFragment with slide images, a hot search word and per-channel image lists. Slide and
 * hot-word results go to fragment callbacks, while getModelImageList writes its images straight
 * into an adapter the caller supplies, so one presenter can fill several lists.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.adapter.ImageListAdapter;
import com.belbeza.picture.ui.fragment.HomeFragment;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeFragment> {


    public HomePresenter(HomeFragment mView) {
        super(mView);
    }

    public void getSlideImgList() {
        addSubscription(mApiService.getSlideImgList(), new SubscriberWrap<List<Image>>() {
            @Override
            protected void onSuccess(List<Image> data) {
                mView.onGetSlideImageListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetSlideImageListError(msg);
            }
        });
    }

    public void getHotSearchWord () {
        addSubscription(mApiService.getHotWord(), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                mView.onGetHotWordSuccess(data);
            }

            // Hot-word failures are dropped without telling the fragment.
            @Override
            protected void onError(String msg) {

            }
        });
    }

    /**
     * Each call targets the adapter it is given, so calls for different channels update different
     * adapters; on failure the adapter is not touched.
     */
    public void getModelImageList(String channelId, ImageListAdapter adapter) {
        addSubscription(mApiService.getModelImageList(channelId), new SubscriberWrap<List<Image>>() {
            @Override
            protected void onSuccess(List<Image> data) {
                adapter.updateData(data);
            }

            @Override
            protected void onError(String msg) {
            }
        });
    }
}
