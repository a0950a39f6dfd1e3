/*
 * Completes a WeChat login by sending a code to the API and receiving a User. With an attached
 * activity, success and failure go to its callbacks. With no view, the presenter stores the user
 * through TdUtils.updateUser and posts a LoginEvent itself, and failures are dropped.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.model.event.LoginEvent;
import com.belbeza.picture.ui.activity.LoginActivity;
import com.belbeza.picture.utils.TdUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginActivity> {


    public LoginPresenter(LoginActivity mView) {
        super(mView);
    }

    /**
     * mView is checked in each callback, so the presenter also works when it was built with a null
     * view.
     */
    public void wechatLogin(String code) {
        addSubscription(mApiService.wechatLogin(code), new SubscriberWrap<User>() {
            @Override
            protected void onSuccess(User data) {
                if (mView != null) {
                    mView.onWechatLoginSuccess(data);
                } else {
                    TdUtils.updateUser(data);
                    EventBus.getDefault().post(new LoginEvent());
                }
            }

            @Override
            protected void onError(String msg) {
                if (mView != null) {
                    mView.onWechatLoginError(msg);
                }
            }
        });
    }
}
