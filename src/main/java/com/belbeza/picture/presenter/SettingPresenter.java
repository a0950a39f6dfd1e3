/*
 * Sends a nickname change for user uid to the API and reports the server's string reply, or the
 * error message, to SettingActivity.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.ui.activity.SettingActivity;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    public SettingPresenter(SettingActivity mView) {
        super(mView);
    }


    /**
     * The nickname is sent as given, with no check here for empty or null input.
     */
    public void updateNickname(long uid, String nickname) {
        addSubscription(mApiService.updateNickname(uid, nickname), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                mView.onUpdateNicknameSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onUpdateNicknameError(msg);
            }
        });
    }


}
