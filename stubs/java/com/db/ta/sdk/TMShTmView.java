/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): splash ad view, a placeholder (see TMBaseView). After
 * its countdown it calls onTimeOut and goes on to the target activity, finishing the splash.
 */
package com.db.ta.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

public class TMShTmView extends TMBaseView {
    private static final long SHOW_MS = 3000;
    private Activity mActivity;
    private Class mTarget;

    public TMShTmView(Context context) {
        super(context);
    }

    public TMShTmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetClass(Activity activity, Class target) {
        mActivity = activity;
        mTarget = target;
    }

    @Override
    public void loadAd(int slotId) {
        super.loadAd(slotId);
        mHandler.postDelayed(() -> {
            ((TMShTmListener) mListener).onTimeOut();
            if (mActivity != null) {
                mActivity.startActivity(new Intent(mActivity, mTarget));
                mActivity.finish();
            }
        }, SHOW_MS);
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
