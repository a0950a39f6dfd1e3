/*
 * Serves SearchActivity with two requests: one refreshes the list of hot search terms, and the
 * other runs a keyword search that returns images. Each passes its success data or error message
 * to its own pair of activity callbacks.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.SearchActivity;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchActivity> {

    public SearchPresenter(SearchActivity mView) {
        super(mView);
    }

    /**
     * Hot terms arrive as a list of strings, unlike the single-string hot word that the home and
     * category presenters fetch.
     */
    public void updateHotSearch() {
        addSubscription(mApiService.updateHotSearch(), new SubscriberWrap<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                mView.onUpdateHotSearchSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onUpdateHotSearchError(msg);

            }
        });
    }

    /**
     * keyword goes to the API unchanged; empty or blank input is not filtered here.
     */
    public void getSearchResult(String keyword) {
        addSubscription(mApiService.getSearchResult(keyword), new SubscriberWrap<List<Image>>() {
            @Override
            protected void onSuccess(List<Image> data) {
                mView.onGetSearchResultSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetSearchResultErr(msg);
            }
        });
    }

}
