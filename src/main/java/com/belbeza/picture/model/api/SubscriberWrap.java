/*
 * Adapts an RxJava Subscriber to the ResultResponse wrapper. Subclasses implement only onSuccess
 * and onError(String): a response with code 1 delivers its data, while a failed code or a thrown
 * transport error both end in onError with a message.
 */
package com.belbeza.picture.model.api;

import com.socks.library.KLog;
import com.belbeza.picture.model.entity.ResultResponse;

import rx.Subscriber;

public abstract class SubscriberWrap<T> extends Subscriber<ResultResponse<T>> {

    /**
     * Left empty on purpose: all results arrive through onNext or onError.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        KLog.e(e.getLocalizedMessage());
        // This resolves to the abstract String overload, not back to this method, so subclasses
        // receive the message text rather than the Throwable.
        onError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(ResultResponse<T> response) {
        // isSuccess is true only for code 1. For example, code 0 with msg "fail" calls
        // onError("fail"), and onSuccess is never reached.
        if (response.isSuccess()) {
            onSuccess(response.data);
        } else {
            onError(response.msg);
        }
    }


    protected abstract void onSuccess(T t);
    protected abstract void onError(String msg);
}
