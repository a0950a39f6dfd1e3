/*
 * Stand-in for the GDT ad SDK (com.qq.e): banner view. No network: loadAD shows a grey "广告" box and
 * calls onADReceiv, onADExposure once it is on screen, onADClicked on taps.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {
    private AbstractBannerADListener mListener;
    private boolean mLoaded;
    private boolean mExposed;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> {
            if (mLoaded) {
                mListener.onADClicked();
            }
        });
    }

    public void setADListener(AbstractBannerADListener listener) {
        mListener = listener;
    }

    /** Rotation period in seconds; the placeholder never changes, so it is only accepted. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = true;
            mListener.onADReceiv();
            expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (mLoaded && !mExposed && isAttachedToWindow()) {
            mExposed = true;
            mListener.onADExposure();
        }
    }
}
