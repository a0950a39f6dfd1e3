/*
 * Connects MyFragment to its inflated layout through ButterKnife. The constructor looks up each
 * view by id, casts it into the fragment's field and attaches click listeners that call the
 * fragment's handler methods. Views that carry listeners are also kept in this object's own
 * fields, so unbind can detach those listeners later. unbind is meant to run once after binding:
 * it clears the fragment's view fields and every listener, and a second call throws.
 */
package com.belbeza.picture.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.picture.R;
import com.belbeza.picture.ui.widget.stepview.StepView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; set to null once bindings are cleared.
   */
  private MyFragment target;

  /**
   * Each view with a click listener is kept here so that unbind can remove its listener.
   */
  private View ivAvatarView;

  private View tvMyNameView;

  private View llUserEntryGuideView;

  private View llUserEntryAboutUsView;

  private View llUserEntrySupportView;

  private View llRankAppView;

  /**
   * ll_invite_friend has a listener but no matching fragment field, so this reference is the only
   * handle to it.
   */
  private View llInviteFriendView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is absent or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onAvatarClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls onAvatarClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // The name text and the avatar share one handler, so tapping either goes through the same
    // login-or-settings choice.
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onAvatarClicked'");
    target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    tvMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    // Views without handlers are found and cast in a single call, and no extra reference is kept
    // here.
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.llTodayBountys = Utils.findRequiredViewAsType(source, R.id.ll_today_bountys, "field 'llTodayBountys'", LinearLayout.class);
    target.tvTodayBountys = Utils.findRequiredViewAsType(source, R.id.tv_today_bountys, "field 'tvTodayBountys'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvMoney'", TextView.class);
    target.llInviteWrap = Utils.findRequiredViewAsType(source, R.id.ll_invite_wrap, "field 'llInviteWrap'", LinearLayout.class);
    target.llInviteBar = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInviteBar'", LinearLayout.class);
    // The guide row is both stored on the fragment and wired to onUserEntryGuideClicked.
    view = Utils.findRequiredView(source, R.id.ll_user_entry_guide, "field 'llUserEntryGuide' and method 'onUserEntryGuideClicked'");
    target.llUserEntryGuide = Utils.castView(view, R.id.ll_user_entry_guide, "field 'llUserEntryGuide'", LinearLayout.class);
    llUserEntryGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserEntryGuideClicked();
      }
    });
    target.tvGuideSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_make_money_subtitle, "field 'tvGuideSubtitle'", TextView.class);
    target.llWriteInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_user_entry_write_invite_code, "field 'llWriteInviteCode'", LinearLayout.class);
    // The method name here must match the handler's name as declared in MyFragment.
    view = Utils.findRequiredView(source, R.id.ll_user_entry_about_us, "field 'llAboutUs' and method 'onAoutUsClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_user_entry_about_us, "field 'llAboutUs'", LinearLayout.class);
    llUserEntryAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAoutUsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_entry_support, "field 'llSupport' and method 'onSupportClicked'");
    target.llSupport = Utils.castView(view, R.id.ll_user_entry_support, "field 'llSupport'", LinearLayout.class);
    llUserEntrySupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSupportClicked();
      }
    });
    target.llCheckUpdate = Utils.findRequiredViewAsType(source, R.id.ll_user_entry_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    target.flTaskContainer = Utils.findRequiredViewAsType(source, R.id.fl_task_container, "field 'flTaskContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rank_app, "field 'llRankApp' and method 'onRankAppClicked'");
    target.llRankApp = Utils.castView(view, R.id.ll_rank_app, "field 'llRankApp'", LinearLayout.class);
    llRankAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankAppClicked();
      }
    });
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepView.class);
    target.signBtn = Utils.findRequiredViewAsType(source, R.id.sign_btn, "field 'signBtn'", TextView.class);
    // Only a listener is attached; the view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'onInviteBarClicked'");
    llInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteBarClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Clearing target right after this check makes a repeated unbind fail here instead of running
    // the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields leaves it holding no views after unbind.
    target.ivAvatar = null;
    target.tvMyName = null;
    target.llUserInfo = null;
    target.llTodayBountys = null;
    target.tvTodayBountys = null;
    target.llMoney = null;
    target.tvMoney = null;
    target.llInviteWrap = null;
    target.llInviteBar = null;
    target.llUserEntryGuide = null;
    target.tvGuideSubtitle = null;
    target.llWriteInviteCode = null;
    target.llAboutUs = null;
    target.llSupport = null;
    target.llCheckUpdate = null;
    target.flTaskContainer = null;
    target.llRankApp = null;
    target.llSign = null;
    target.stepView = null;
    target.signBtn = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // callbacks that refer to the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvMyNameView.setOnClickListener(null);
    tvMyNameView = null;
    llUserEntryGuideView.setOnClickListener(null);
    llUserEntryGuideView = null;
    llUserEntryAboutUsView.setOnClickListener(null);
    llUserEntryAboutUsView = null;
    llUserEntrySupportView.setOnClickListener(null);
    llUserEntrySupportView = null;
    llRankAppView.setOnClickListener(null);
    llRankAppView = null;
    llInviteFriendView.setOnClickListener(null);
    llInviteFriendView = null;
  }
}
