/*
 * Stand-in for the GDT ad SDK (com.qq.e): splash ad. No network: puts a grey "广告" screen into the
 * container, calls onADPresent and onADExposure, onADTick each second, and onADDismissed after the
 * countdown or when the skip view is tapped; a tap on the ad calls onADClicked.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAD {
    private static final long SHOW_MS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SplashADListener mListener;
    private long mLeft = SHOW_MS;
    private boolean mDismissed;

    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        mListener = listener;
        mHandler.post(() -> {
            TextView ad = new TextView(activity);
            ad.setText("广告");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.DKGRAY);
            ad.setBackgroundColor(Color.LTGRAY);
            ad.setOnClickListener(v -> listener.onADClicked());
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            skipContainer.setOnClickListener(v -> dismiss());
            listener.onADPresent();
            listener.onADExposure();
            tick();
        });
    }

    private void tick() {
        if (mLeft <= 0) {
            dismiss();
            return;
        }
        mListener.onADTick(mLeft);
        mLeft -= 1000;
        mHandler.postDelayed(this::tick, 1000);
    }

    private void dismiss() {
        if (!mDismissed) {
            mDismissed = true;
            mHandler.removeCallbacksAndMessages(null);
            mListener.onADDismissed();
        }
    }
}
