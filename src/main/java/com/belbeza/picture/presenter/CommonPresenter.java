/*
 * Runs app-wide requests that belong to no single screen. A lazily created shared instance with a
 * null view serves them, so no method uses mView: results go to an activity passed as an argument,
 * to TdUtils, to EventBus or only to the log. postTaskConfirm posts a BaseTaskEvent on both
 * outcomes, so subscribers get an event from every call whether it succeeds or fails.
 */
package com.belbeza.picture.presenter;

import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.SubscriberWrap;
import com.belbeza.picture.model.entity.AppConf;
import com.belbeza.picture.model.entity.SupportInfo;
import com.belbeza.picture.model.event.task.BaseTaskEvent;
import com.belbeza.picture.ui.activity.AboutusActivity;
import com.belbeza.picture.ui.activity.SupportActivity;
import com.belbeza.picture.utils.GsonUtils;
import com.belbeza.picture.utils.TdUtils;

import org.greenrobot.eventbus.EventBus;

public class CommonPresenter extends BasePresenter {


    /**
     * Shared instance, built on the first call to instance() and reused after that.
     */
    private static CommonPresenter mInstance;

    /**
     * Returns the shared instance, creating it with a null view the first time; the public
     * constructor still allows separate instances.
     */
    public static CommonPresenter instance() {
        if (mInstance == null) {
            synchronized (CommonPresenter.class) {
                mInstance = new CommonPresenter(null);
            }
        }
        return mInstance;
    }

    public CommonPresenter(Object mView) {
        super(mView);
    }

    /**
     * Serializes the static MyApp.statistics to JSON with GsonUtils and uploads it; either outcome
     * is only logged.
     */
    public void postStatistics() {
        addSubscription(mApiService.postStatistics(GsonUtils.toJson(MyApp.statistics)), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                KLog.d("post statistic success");
            }

            @Override
            protected void onError(String msg) {
                KLog.d("post statistic error");
            }
        });
    }

    /**
     * Hands the fetched AppConf to TdUtils.updateAppConf; a failure is only logged and makes no
     * update call.
     */
    public void getAppConf() {
        addSubscription(mApiService.getAppConf(), new SubscriberWrap<AppConf>() {
            @Override
            protected void onSuccess(AppConf data) {
                TdUtils.updateAppConf(data);
            }

            @Override
            protected void onError(String msg) {
                KLog.e(msg);
            }
        });
    }

    /**
     * The activity is a parameter because the shared instance has no view of its own.
     */
    public void getAboutUs(AboutusActivity activity) {
        addSubscription(mApiService.getAboutus(), new SubscriberWrap<String>() {
            @Override
            protected void onSuccess(String data) {
                activity.onGetAboutUsSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                activity.onGetAboutUsError(msg);
            }
        });
    }

    public void getSupportInfo(SupportActivity supportActivity) {
        addSubscription(mApiService.getSupportInfo(), new SubscriberWrap<SupportInfo>() {
            @Override
            protected void onSuccess(SupportInfo data) {
                supportActivity.onGetSupportInfoSuccess(data);
            }

            @Override
            protected void onError(String msg) {
                supportActivity.onGetSupportInfoError(msg);
            }
        });
    }


    /**
     * Success posts the server's BaseTaskEvent as it arrives; failure builds one with success 0
     * and err_msg set to the message, so subscribers always receive an event.
     */
    public void postTaskConfirm(long userId, long taskId) {
        addSubscription(mApiService.postTaskConfirm(userId, taskId), new SubscriberWrap<BaseTaskEvent>() {
            @Override
            protected void onSuccess(BaseTaskEvent data) {
                EventBus.getDefault().post(data);
            }

            @Override
            protected void onError(String msg) {
                BaseTaskEvent event = new BaseTaskEvent(0);
                event.err_msg = msg;
                EventBus.getDefault().post(event);
                KLog.e(msg);
            }
        });

    }

}
