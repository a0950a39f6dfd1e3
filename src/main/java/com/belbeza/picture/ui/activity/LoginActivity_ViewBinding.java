/*
 * Binds LoginActivity's close button, login button and three text views under a root view.
 * Debounced clicks on the two buttons go to close and onLoginBtnClicked. unbind, allowed once,
 * nulls the activity's fields and detaches both listeners.
 */
package com.belbeza.picture.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.picture.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Both button views are held only so unbind can remove the listeners set on them.
   */
  private View ivCloseView;

  private View tvLoginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'close'");
    // castView checks that the found view is the declared type and throws with the field
    // description if it is not.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'tvLoginBtn' and method 'onLoginBtnClicked'");
    target.tvLoginBtn = Utils.castView(view, R.id.tv_login_btn, "field 'tvLoginBtn'", TextView.class);
    tvLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
    // The title is looked up by the id textView4, although the field is named tvLoginTitle.
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'tvLoginTitle'", TextView.class);
    target.tvLoginSlogon = Utils.findRequiredViewAsType(source, R.id.tv_login_slogon, "field 'tvLoginSlogon'", TextView.class);
    target.tvLoginBounty = Utils.findRequiredViewAsType(source, R.id.tv_login_bounty, "field 'tvLoginBounty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvLoginBtn = null;
    target.tvLoginTitle = null;
    target.tvLoginSlogon = null;
    target.tvLoginBounty = null;

    // Removing the listeners drops the views' reference to the activity captured by the anonymous
    // listeners.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLoginBtnView.setOnClickListener(null);
    tvLoginBtnView = null;
  }
}
