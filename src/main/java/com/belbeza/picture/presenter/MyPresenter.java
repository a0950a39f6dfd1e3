/*
 * Fetches one user's profile by uid for MyFragment and passes the User, or the error message, back
 * to the fragment's callbacks.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.ui.fragment.MyFragment;

public class MyPresenter extends BasePresenter<MyFragment>{

    public MyPresenter(MyFragment mView) {
        super(mView);
    }

    /**
     * uid is sent as given; nothing is cached, so each call makes a new request.
     */
    public void getUserInfo(long uid) {
        addSubscription(mApiService.getUserInfo(uid), new SubscriberWrap<User>() {
            @Override
            protected void onSuccess(User data) {
                mView.onGetUserInfoSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetUserInfoError(msg);
            }
        });
    }
}
