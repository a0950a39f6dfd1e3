/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads): splash ad. No network: puts a grey "广告" screen
 * into the container, calls onAdPresent, and onAdDismissed after the countdown; a tap calls onAdClick,
 * destroy() stops it without a callback.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {
    private static final long SHOW_MS = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId,
                    boolean canClick) {
        mHandler.post(() -> {
            TextView ad = new TextView(context);
            ad.setText("广告");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.DKGRAY);
            ad.setBackgroundColor(Color.LTGRAY);
            if (canClick) {
                ad.setOnClickListener(v -> listener.onAdClick());
            }
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            mHandler.postDelayed(listener::onAdDismissed, SHOW_MS);
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
