/* Stand-in for the PhotoView library (com.github.chrisbanes.photoview): zoom and drag of an
   ImageView's drawable through its image matrix, a base fit matrix times a user scale/translation. */
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom is fixed between 1 and 3 with no medium scale or scale setters, and setScale neither checks
 * its range nor throws, as the library does outside min and max. Fling and the library's default
 * double-tap zoom are absent: without a listener a double tap does nothing. Any base scale type
 * other than CENTER_CROP fits like FIT_CENTER, so FIT_XY, FIT_START, FIT_END and CENTER lose their
 * own fitting. Zoom toggling and the photo-tap and matrix-change listeners are not offered.
 */
public class PhotoViewAttacher {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private ImageView.ScaleType mBaseScaleType = ImageView.ScaleType.FIT_CENTER;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                mSuppMatrix.postTranslate(-dx, -dy);
                apply();
                // Let a pager take the gesture once the image cannot move further that way.
                RectF rect = getDisplayRect();
                boolean atEdge = rect == null || (dx < 0 && rect.left >= 0)
                        || (dx > 0 && rect.right <= mImageView.getWidth());
                if (atEdge && !mScaleDetector.isInProgress()) disallowParentIntercept(false);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                mSuppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    public void setScale(float scale, final float focalX, final float focalY, boolean animate) {
        if (!animate) {
            scaleTo(scale, focalX, focalY);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), scale);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleTo((Float) animation.getAnimatedValue(), focalX, focalY);
            }
        });
        animator.start();
    }

    private void scaleTo(float scale, float focalX, float focalY) {
        float factor = scale / getScale();
        mSuppMatrix.postScale(factor, factor, focalX, focalY);
        apply();
    }

    /** Rectangle of the drawable as drawn, or null without a sized drawable. */
    public RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        mGestureDetector.setOnDoubleTapListener(listener);
    }

    void setBaseScaleType(ImageView.ScaleType scaleType) {
        mBaseScaleType = scaleType;
        reset();
    }

    /** Refits the drawable to the view and drops any zoom. */
    void reset() {
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = mImageView.getDrawable();
        float vw = mImageView.getWidth();
        float vh = mImageView.getHeight();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            float dw = d.getIntrinsicWidth();
            float dh = d.getIntrinsicHeight();
            float s = mBaseScaleType == ImageView.ScaleType.CENTER_CROP
                    ? Math.max(vw / dw, vh / dh) : Math.min(vw / dw, vh / dh);
            mBaseMatrix.postScale(s, s);
            mBaseMatrix.postTranslate((vw - dw * s) / 2, (vh - dh * s) / 2);
        }
        apply();
    }

    /** Keeps the image inside the view (centred where smaller) and shows it. */
    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            mSuppMatrix.postTranslate(fix(rect.left, rect.right, mImageView.getWidth()),
                    fix(rect.top, rect.bottom, mImageView.getHeight()));
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
        }
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private static float fix(float start, float end, float size) {
        if (end - start <= size) return (size - end - start) / 2;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    boolean onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A zoomed image keeps the drag until it reaches an edge.
            disallowParentIntercept(getScale() > MIN_SCALE);
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            disallowParentIntercept(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = mImageView.getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }
}
