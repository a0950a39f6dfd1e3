/*
 * Binds BigImageFragment's two views from its layout root. The constructor looks up each id,
 * checks that it exists and has the expected type, and stores it in the fragment's fields. unbind
 * clears those fields and may run only once.
 */
package com.belbeza.picture.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.belbeza.picture.R;

public class BigImageFragment_ViewBinding implements Unbinder
{
    private BigImageFragment target;

    @UiThread
    public BigImageFragment_ViewBinding(BigImageFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if pv_pic is missing or is not a PhotoView, and the quoted
        // text names the field in that error.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.pv_pic, "field 'mIvPic'", PhotoView.class);
        target.mCircleProgressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'mCircleProgressView'", CircleProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        BigImageFragment target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
        target.mCircleProgressView = null;
    }
}
