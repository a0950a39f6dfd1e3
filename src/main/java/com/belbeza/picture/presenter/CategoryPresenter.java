/*
 * Supplies CategoryFragment with a hot search word, the category list and further pages of subject
 * channels. Each public method starts one API request through addSubscription and forwards its
 * result to a matching fragment callback; only the hot-word request has no error callback.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Category;
import com.belbeza.picture.model.entity.Channel;
import com.belbeza.picture.ui.fragment.CategoryFragment;

import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryFragment>{
    public CategoryPresenter(CategoryFragment mView) {
        super(mView);
    }

    public void getHotSearchWord () {
        addSubscription(mApiService.getHotWord(), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                mView.onGetHotWordSuccess(data);
            }

            // A failed hot-word request never reaches the fragment; only success is forwarded.
            @Override
            protected void onError(String msg) {

            }
        });
    }

    public void getCategoryList() {
        addSubscription(mApiService.getCategoryList(), new SubscriberWrap<List<Category>>() {
            @Override
            protected void onSuccess(List<Category> data) {
                mView.onGetCategoryListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetCategoryListError(msg);
            }
        });
    }


    /**
     * page is passed to the API unchanged; the presenter keeps no paging state, so the caller
     * decides which page to request next.
     */
    public void loadMoreSubject(int page) {
        addSubscription(mApiService.loadMoreSubject(page), new SubscriberWrap<List<Channel>>() {
            @Override
            protected void onSuccess(List<Channel> data) {
                mView.onLoadMoreSubjectSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onLoadMoreSubjectError(msg);
            }
        });
    }

}
