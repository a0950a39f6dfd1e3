/*
 * Binds ImageViewPagerActivity's views and click handlers under a root view, using ButterKnife's
 * helpers, and undoes that wiring in unbind. The constructor looks up each id once under the
 * source view and stores the view in the activity's fields. It attaches debounced click listeners
 * that call onSaveClicked, onSetWallClicked and onShareClicked on the activity. unbind may run at
 * most once; afterwards the activity's fields are null and the three clickable views no longer
 * point back to it.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMBrTmView;
import com.belbeza.picture.R;
import com.belbeza.picture.ui.widget.BounceBackViewPager;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners; tv_setWall
   * and tv_share have no field on the activity at all.
   */
  private View tvSetWallView;

  private View tvSaveView;

  private View tvShareView;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
    // The window's decor view is the lookup root, so every id must be inside the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewPagerActivity_ViewBinding(final ImageViewPagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mVpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'mVpPics'", BounceBackViewPager.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    // The debounced listener drops a click that arrives again before the main thread has finished
    // with the current one, so one double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'mBannerContainer'", ViewGroup.class);
    target.mTuiaAdView = Utils.findRequiredViewAsType(source, R.id.tuia_ad_view, "field 'mTuiaAdView'", TMBrTmView.class);
    target.rlAdBanner = Utils.findRequiredView(source, R.id.rl_ad_banner, "field 'rlAdBanner'");
    target.tvAdRedbag = Utils.findRequiredView(source, R.id.tv_ad_redbag, "field 'tvAdRedbag'");
    target.mLlTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
    target.mRlBtn = Utils.findRequiredView(source, R.id.rl_button, "field 'mRlBtn'");
    view = Utils.findRequiredView(source, R.id.tv_setWall, "method 'onSetWallClicked'");
    tvSetWallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetWallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerActivity target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPics = null;
    target.mTvIndicator = null;
    target.mTvSave = null;
    target.mTvTitle = null;
    target.mBannerContainer = null;
    target.mTuiaAdView = null;
    target.rlAdBanner = null;
    target.tvAdRedbag = null;
    target.mLlTitle = null;
    target.mRlBtn = null;

    // Removing the listeners drops the anonymous classes that captured the activity, so these
    // views no longer keep it reachable.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSetWallView.setOnClickListener(null);
    tvSetWallView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
