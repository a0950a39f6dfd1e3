/*
 * Stand-in for the Tuia ad SDK (com.db.ta.sdk): base of the placeholder ad views. No network: shows nothing
 * until loadAd, then a grey "广告" box, then calls onReceiveAd, onAdExposure once it is on screen, onAdClick on taps.
 */
package com.db.ta.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class TMBaseView extends TextView {
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected TmListener mListener;
    private boolean mLoaded;
    private boolean mExposed;

    public TMBaseView(Context context) {
        this(context, null);
    }

    public TMBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setOnClickListener(v -> {
            if (mLoaded) {
                mListener.onAdClick();
            }
        });
    }

    public void setAdListener(TmListener listener) {
        mListener = listener;
    }

    public void loadAd(int slotId) {
        mLoaded = false;
        mExposed = false;
        mHandler.post(() -> {
            mLoaded = true;
            setText("广告");
            setBackgroundColor(Color.LTGRAY);
            setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            mListener.onReceiveAd();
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
            mListener.onAdExposure();
        }
    }
}
