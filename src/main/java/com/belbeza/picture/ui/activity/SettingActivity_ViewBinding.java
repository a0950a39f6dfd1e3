/*
 * Connects SettingActivity to its layout. The constructor finds the nickname box and three
 * clickable views under a root view and routes save, logout and back clicks to the activity.
 * unbind clears the field and listeners and can run only once.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.picture.R;

/**
 * Binds the nickname box and routes the save, logout and back clicks.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second call be detected.
   */
  private SettingActivity target;

  private View tvSaveNicknameView;

  private View tvLogoutView;

  private View headBackView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks up ids across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save_nickname, "method 'onSaveClicked'");
    tvSaveNicknameView = view;
    // Debounced, so a quick double tap doesn't send two nickname requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onLogoutClicked'");
    tvLogoutView = view;
    // Logout is debounced the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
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
    SettingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;

    // Clearing the listeners stops the views from keeping the activity referenced.
    tvSaveNicknameView.setOnClickListener(null);
    tvSaveNicknameView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    headBackView.setOnClickListener(null);
    headBackView = null;
  }
}
