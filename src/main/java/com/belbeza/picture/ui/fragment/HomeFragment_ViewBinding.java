/*
 * Wires HomeFragment's ButterKnife fields to views found under the given root and routes clicks on
 * the search box to onSearchClicked through a debounced listener. unbind clears those fields and
 * that listener and may run only once; a second call throws IllegalStateException.
 */
package com.belbeza.picture.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMAwView;
import com.belbeza.picture.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View searchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view throws, with a message naming the field and method that need
    // it.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchEdit' and method 'onSearchClicked'");
    target.mSearchEdit = Utils.castView(view, R.id.search, "field 'mSearchEdit'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.mAdTuiaView = Utils.findRequiredViewAsType(source, R.id.ad_tuia_view, "field 'mAdTuiaView'", TMAwView.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mAdTuiaView = null;
    target.mRvHome = null;

    // Removing the listener drops its reference to the fragment once the bindings are cleared.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
