/*
 * Turns visibility hints and view creation into two callbacks for subclasses:
 * onFragmentFirstVisible, fired once per lifecycle, and onFragmentVisibleChange, fired on each
 * show and hide. setUserVisibleHint ignores hints that arrive before the view exists, and
 * onViewCreated then covers a fragment that was already visible when its view was made. onDestroy
 * resets the state so a new lifecycle starts over.
 */
package com.belbeza.picture.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.socks.library.KLog;

public abstract class LazyLoadFragment extends Fragment {
    private static final String TAG = "LazyLoadFragment";
    private boolean isFirstEnter = true;
    private boolean isReuseView = true;
    private boolean isFragmentVisible;
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints before the view exists are dropped; onViewCreated reads getUserVisibleHint
        // instead.
        if( rootView == null){
            return;
        }

        // As in onViewCreated, the first show fires onFragmentFirstVisible plus
        // onFragmentVisibleChange(true).
        if(isFirstEnter && isVisibleToUser){
            onFragmentFirstVisible();
            isFirstEnter = false;
            KLog.d( "first time");
            isFragmentVisible = true;
            onFragmentVisibleChange(isFragmentVisible);
            return;
        }

        // Every true hint fires the callback, even when the fragment is already visible.
        if(isVisibleToUser){
            KLog.d("not first time");
            isFragmentVisible = true;
            onFragmentVisibleChange(isFragmentVisible);
            return;
        }

        // A false hint fires the callback only when the fragment was visible, so repeated hides
        // report once.
        if(isFragmentVisible){
            isFragmentVisible = false;
            onFragmentVisibleChange(isFragmentVisible);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first view of each lifecycle triggers callbacks.
        if(rootView == null){
            rootView = view;

            if( getUserVisibleHint()){
                if( isFirstEnter){
                    onFragmentFirstVisible();
                    isFirstEnter = false;
                }

                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }

        // When reuse is on, super receives the first view kept in rootView instead of the new one.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    protected void reuseView(boolean isReuseView){
        this.isReuseView = isReuseView;
    }

    protected boolean isFragmentVisible(){
        return isFragmentVisible;
    }

    private void resetVariavle(){
        isFirstEnter = true;
        isReuseView = true;
        isFragmentVisible = false;
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets flags and the view so first-visible fires again once a new lifecycle's view
        // exists.
        resetVariavle();
    }

    protected void onFragmentFirstVisible(){}

    protected void onFragmentVisibleChange(boolean isVisible){}
}
