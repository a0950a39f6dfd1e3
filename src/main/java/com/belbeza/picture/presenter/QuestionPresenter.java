/*
 * Loads the question list for QuestionActivity through addSubscription and forwards the list or
 * the error message to the activity.
 */
package com.belbeza.picture.presenter;

import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.Question;
import com.belbeza.picture.ui.activity.QuestionActivity;

import java.util.List;

public class QuestionPresenter extends BasePresenter<QuestionActivity> {

    public QuestionPresenter(QuestionActivity mView) {
        super(mView);
    }

    /**
     * Takes no arguments, so the request is the same on every call and the list reaches the
     * activity as received.
     */
    public void getQustionList() {
        addSubscription(mApiService.getQuestionList(), new SubscriberWrap<List<Question>>() {
            @Override
            protected void onSuccess(List<Question> data) {
                mView.onGetQuestionListSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                mView.onGetQuestionListError(msg);
            }
        });
    }
}
