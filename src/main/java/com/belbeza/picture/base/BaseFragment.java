package com.belbeza.picture.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;
import com.belbeza.picture.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for every tab and page: the view is inflated and set up once per lifecycle and reused
 * until onDestroy; loadData runs when the fragment first becomes visible.
 */
public abstract class BaseFragment<T extends BasePresenter> extends LazyLoadFragment {
    protected T mPresenter;
    protected Activity mActivity;
    protected StateView mStateView;
    private View rootView;

    protected abstract T createPresenter();
    protected abstract int provideContentViewId();
    protected abstract void loadData();
    public void initView(View rootView){}
    public void initData(){}
    public void initListener(){}

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    /**
     * A presenter per lifecycle: onDestroy detaches it, and a pager that adds the same instance
     * again gets a fresh one here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
            ButterKnife.bind(this, rootView);
            //系统初始化错误页面
            mStateView = StateView.inject(rootView);
            if (mStateView != null) {
                mStateView.setLoadingResource(R.layout.page_loading);
                mStateView.setRetryResource(R.layout.page_net_error);
            }
            initView(rootView);
            initData();
            initListener();
        } else if (rootView.getParent() != null) {
            // The kept view may still sit in the old container.
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unregisterEventBus(this);
        rootView = null;
    }

    public boolean isEventBusRegisted(Object object){
        return EventBus.getDefault().isRegistered(object);
    }

    /**
     * Repeat calls are no-ops, so register and unregister can be called freely.
     */
    public void registerEventBus(Object object){
        if(!isEventBusRegisted(object)){
            EventBus.getDefault().register(object);
        }
    }

    public void unregisterEventBus(Object object){
        if(isEventBusRegisted(object)){
            EventBus.getDefault().unregister(object);
        }
    }
}
