package com.belbeza.picture.ui.toast;

import android.view.View;
import android.view.ViewGroup;

/**
 * The red bag toast that a back press closes first. Nothing in the app shows it at present, so it
 * only keeps the view it shows and removes it on hide.
 */
public class BountyToast {
    private static BountyToast mInstance;
    private View mView;

    public static BountyToast instance() {
        if (mInstance == null) {
            mInstance = new BountyToast();
        }
        return mInstance;
    }

    public boolean isShowing() {
        return mView != null;
    }

    public void hide() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }
}
