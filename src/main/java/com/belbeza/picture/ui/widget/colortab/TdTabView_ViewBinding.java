/*
 * Fills TdTabView's four view fields by looking up their ids in a source view, and clears them
 * again on unbind. The lookups are required ones, so a missing view or one of the wrong type fails
 * the binding.
 */
package com.belbeza.picture.ui.widget.colortab;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbeza.picture.R;

public class TdTabView_ViewBinding implements Unbinder {
  private TdTabView target;

  @UiThread
  public TdTabView_ViewBinding(TdTabView target) {
    // The target view itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public TdTabView_ViewBinding(TdTabView target, View source) {
    this.target = target;

    target.tdTabText = Utils.findRequiredViewAsType(source, R.id.td_tab_text, "field 'tdTabText'", TdColorTrackView.class);
    target.flRedbag = Utils.findRequiredViewAsType(source, R.id.fl_redbag, "field 'flRedbag'", FrameLayout.class);
    target.ivRedbag = Utils.findRequiredViewAsType(source, R.id.iv_redbag, "field 'ivRedbag'", ImageView.class);
    target.tvRedbagNum = Utils.findRequiredViewAsType(source, R.id.tv_redbag_num, "field 'tvRedbagNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TdTabView target = this.target;
    // The target is nulled after the first unbind, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tdTabText = null;
    target.flRedbag = null;
    target.ivRedbag = null;
    target.tvRedbagNum = null;
  }
}
