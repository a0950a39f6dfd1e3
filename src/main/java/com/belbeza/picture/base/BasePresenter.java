package com.belbeza.picture.base;

import com.belbeza.picture.model.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Requests run on the io scheduler and report on the main thread. detachView drops the view and
 * cancels every request still running, so no callback reaches a destroyed view.
 */
public class BasePresenter<V> {
    private static ApiService sApiService;

    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        mView = view;
        mApiService = apiService();
    }

    /**
     * One Retrofit client for the whole app. The server comes from the system property
     * "picture.server.url", else ApiService.BASE_SERVER_URL.
     */
    private static synchronized ApiService apiService() {
        if (sApiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("picture.server.url", ApiService.BASE_SERVER_URL))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sApiService = retrofit.create(ApiService.class);
        }
        return sApiService;
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
