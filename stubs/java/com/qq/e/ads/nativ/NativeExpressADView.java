/*
 * Stand-in for the GDT ad SDK (com.qq.e): one native express ad, a grey "广告" box. render() leads to
 * onRenderSuccess, being on screen after render to onADExposure (once), a tap to onADClicked.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeExpressADView extends TextView {
    private final NativeExpressAD.NativeExpressADListener mListener;
    private boolean mRendered;
    private boolean mExposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        setText("广告");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (120 * getResources().getDisplayMetrics().density));
        setOnClickListener(v -> mListener.onADClicked(this));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mRendered = true;
            mListener.onRenderSuccess(this);
            expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (mRendered && !mExposed && isAttachedToWindow()) {
            mExposed = true;
            mListener.onADExposure(this);
        }
    }
}
