/* Stand-in for the GlideImageView library (com.sunfusheng.glideimageview): builds Glide requests
   for an ImageView and reports the end of loading the watched url (Glide has no byte progress:
   100 when ready, 0 with the exception on failure). */
package com.sunfusheng.glideimageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;

public class GlideImageLoader {
    private final ImageView mImageView;
    private String mUrl;
    private OnGlideImageViewListener mListener;

    public GlideImageLoader(ImageView imageView) {
        mImageView = imageView;
    }

    public void setOnGlideImageViewListener(String url, OnGlideImageViewListener listener) {
        mUrl = url;
        mListener = listener;
    }

    public RequestOptions requestOptions(int placeholderResId) {
        return new RequestOptions().placeholder(placeholderResId);
    }

    public RequestBuilder<Drawable> requestBuilder(Object model, RequestOptions options) {
        return Glide.with(mImageView.getContext()).load(model).apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        report(model, 0, e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        report(model, 100, null);
                        return false;
                    }
                });
    }

    private void report(Object model, int percent, GlideException exception) {
        if (mListener != null && model != null && model.toString().equals(mUrl)) {
            // isDone is always true here, so listeners never see the intermediate percentages that
            // the library reports while downloading.
            mListener.onProgress(percent, true, exception);
        }
    }
}
