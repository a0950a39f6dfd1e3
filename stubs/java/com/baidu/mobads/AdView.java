/*
 * Stand-in for the Baidu Mobads SDK (com.baidu.mobads): banner view. No network: a grey "广告" box that
 * calls onAdReady and onAdShow once it is first on screen, and onAdClick on taps.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends TextView {
    private AdViewListener mListener;
    private boolean mShown;

    public AdView(Context context, String adPlaceId) {
        super(context);
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> mListener.onAdClick(new JSONObject()));
    }

    public void setListener(AdViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mShown) {
            mShown = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                mListener.onAdReady(this);
                mListener.onAdShow(new JSONObject());
            });
        }
    }
}
