/*
 * Shows one full-size image that can be zoomed, using the public fields mImage and
 * mSingleTapListener, which must be set before initData and initListener run because both use them
 * without null checks. initData takes img_url, or thumb_url when that is empty, and shows download
 * percent on a ring progress view. It first loads the drawable into a plain target so the scale
 * type can be chosen from the image height, then loads the same request into the PhotoView. Single
 * taps go to the listener, and double taps switch between maximum and minimum zoom around the tap
 * point.
 */
package com.belbeza.picture.ui.fragment;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.sunfusheng.glideimageview.GlideImageLoader;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.sunfusheng.glideimageview.progress.OnGlideImageViewListener;
import com.sunfusheng.glideimageview.util.DisplayUtil;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.entity.Image;
import com.belbeza.picture.ui.activity.ImageViewPagerActivity;
import com.belbeza.picture.utils.UIUtils;

public class BigImageFragment extends BaseFragment
{
    public static final String IMG_URL = "imgUrl";
    @BindView(R.id.pv_pic)
    PhotoView mIvPic;
    @BindView(R.id.progressView)
    CircleProgressView mCircleProgressView;

    /**
     * Read directly in initData: img_url is preferred and thumb_url is used only when img_url is
     * null or empty.
     */
    public Image mImage;
    /**
     * Called on every confirmed single tap, so it must be non-null before the user can tap.
     */
    public ImageViewPagerActivity.SingleTapListener mSingleTapListener;

    @Override
    protected int provideContentViewId()
    {
        return R.layout.fragment_big_image;
    }

    @Override
    protected BasePresenter createPresenter()
    {
        // No presenter is created because the image data comes straight from mImage.
        return null;
    }

    @Override
    public void initListener()
    {
        // Confirmed single taps and double taps on the image are both handled by this one
        // listener.
        mIvPic.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                // The display rect can be null when no drawable is set yet; the null check avoids
                // calling contains on null, and the listener is still notified.
                RectF rectF = mIvPic.getDisplayRect();
                if (null == rectF) {
                    mSingleTapListener.onSingleTapped();
                    return true;
                }
                // Taps inside and outside the drawn image bounds notify the listener in the same
                // way.
                if (rectF.contains(e.getX(), e.getY())) {
                    mSingleTapListener.onSingleTapped();
                } else {
                    mSingleTapListener.onSingleTapped();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                try {
                    // Example: at scale 1.0 with a maximum of 3.0, a double tap animates to 3.0
                    // centred on (x, y); at 3.0 or above, the next double tap animates back to the
                    // minimum.
                    float scale = mIvPic.getAttacher().getScale();
                    float x = e.getX();
                    float y = e.getY();

                    if (scale < mIvPic.getAttacher().getMaximumScale()) {
                        mIvPic.getAttacher().setScale(mIvPic.getAttacher().getMaximumScale(), x, y, true);
                    } else {
                        mIvPic.getAttacher().setScale(mIvPic.getAttacher().getMinimumScale(), x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException e2) {
                }
                // The double tap is reported as consumed even when scaling threw
                // ArrayIndexOutOfBoundsException and the zoom did not change.
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Returning false leaves the down, move and up events inside a double tap to the
                // view's own handling.
                return false;
            }
        });
    }

    @Override
    public void initData()
    {
        String loadUrl = mImage.img_url;
        // If both URLs are empty, the empty value is still passed to the loader.
        if (TextUtils.isEmpty(loadUrl)) {
            loadUrl = mImage.thumb_url;
        }
        GlideImageLoader imageLoader = new GlideImageLoader(mIvPic);
        // The progress listener is registered under the same loadUrl that the request below loads.
        imageLoader.setOnGlideImageViewListener(loadUrl, new OnGlideImageViewListener() {
            @Override
            public void onProgress(int percent, boolean isDone, GlideException exception) {
                // A toast appears only when the exception carries a non-empty message; the ring is
                // still updated on that call.
                if (null != exception
                        && !TextUtils.isEmpty(exception.getMessage())) {
                    UIUtils.showToast(getString(R.string.net_error));
                }
                mCircleProgressView.setProgress(percent);
                // The ring stays visible on every call until isDone is true, and then it is
                // hidden.
                mCircleProgressView.setVisibility(isDone ? View.GONE : View.VISIBLE);
            }
        });

        // SIZE_ORIGINAL asks Glide for full pixel dimensions instead of the view size, so zooming
        // in shows full resolution.
        RequestBuilder requestBuilder = imageLoader.requestBuilder(loadUrl,
                imageLoader.requestOptions(R.color.placeholder_color).centerCrop()
                        .override(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL));

        // The first target only inspects the loaded drawable; the actual display happens when the
        // same builder is loaded into mIvPic in onResourceReady.
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Drawable>(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Example: a 4000 px tall image on a 1920 px tall screen switches to
                        // CENTER_CROP; an image of equal or smaller height keeps the layout's
                        // scale type.
                        if (resource.getIntrinsicHeight() > DisplayUtil.getScreenHeight(mActivity)) {
                            mIvPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }
                        // This runs after the scale type is set, so the view lays out the image
                        // with the chosen type.
                        requestBuilder.into(mIvPic);
                    }
                });
    }

    @Override
    protected void loadData()
    {

    }
}
