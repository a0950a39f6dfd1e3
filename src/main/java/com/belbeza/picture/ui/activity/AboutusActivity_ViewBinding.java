/*
 * Connects AboutusActivity to its layout. The constructor finds the about-us TextView and the back
 * header view in the given root, stores the text view in the activity's field and routes back
 * clicks to onBackClicked. unbind undoes this once, clearing the field and the listener.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.picture.R;

public class AboutusActivity_ViewBinding implements Unbinder {
    private AboutusActivity target;

    private View headBackView;

    @UiThread
    public AboutusActivity_ViewBinding(AboutusActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
        this.target = target;

        View view;
        target.mTvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.head_back, "method 'onBackClicked'");
        headBackView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
        // double tap calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutusActivity target = this.target;
        // Because the target is cleared below, a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAboutUs = null;

        headBackView.setOnClickListener(null);
        headBackView = null;
    }
}
