/*
 * Connects SearchActivity to its layout. The constructor looks up four fields and two clickable
 * views under a root view and routes their clicks to the activity. unbind reverses this once,
 * clearing the fields and listeners.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.picture.R;

/**
 * Binds the search box, hot search container, empty text and result list, and routes the search
 * and back clicks.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View tvSearchView;

  private View headBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.cgHotSearch = Utils.findRequiredViewAsType(source, R.id.cg_hot_search, "field 'cgHotSearch'", ViewGroup.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onSearchClicked'");
    tvSearchView = view;
    // A debouncing listener, so rapid repeated taps don't each start a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onHeadBackClicked'");
    headBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.cgHotSearch = null;
    target.tvNoResult = null;
    target.rvSearchResult = null;

    // Removing the listeners stops the views from keeping the activity referenced through them.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
