/*
 * Shows the user tab: the avatar and nickname header, plus rows that open login, settings, help,
 * about, support, sharing and the app-store listing. On load, a logged-in user's profile is
 * requested from MyPresenter. The presenter reports back through onGetUserInfoSuccess or
 * onGetUserInfoError, and both store a user through TdUtils, reset the header, and swap the
 * loading state for content. Login and nickname events redraw the header from MyApp.user, and
 * logout events reset it. These events arrive on the main thread once initListener has registered
 * the fragment with EventBus.
 */
package com.belbeza.picture.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseFragment;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.model.event.LoginEvent;
import com.belbeza.picture.model.event.LogoutEvent;
import com.belbeza.picture.model.event.UpdateNicknameEvent;
import com.belbeza.picture.presenter.MyPresenter;
import com.belbeza.picture.ui.activity.AboutusActivity;
import com.belbeza.picture.ui.activity.LoginActivity;
import com.belbeza.picture.ui.activity.QuestionActivity;
import com.belbeza.picture.ui.activity.SettingActivity;
import com.belbeza.picture.ui.activity.SupportActivity;
import com.belbeza.picture.ui.dialog.ShareDialog;
import com.belbeza.picture.ui.widget.stepview.StepView;
import com.belbeza.picture.utils.GlideUtils;
import com.belbeza.picture.utils.TdUtils;
import com.belbeza.picture.utils.UIUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_today_bountys)
    TextView tvTodayBountys;

    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_today_bountys)
    LinearLayout llTodayBountys;
    @BindView(R.id.ll_total_money)
    LinearLayout llMoney;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;

    @BindView(R.id.tv_total_money)
    TextView tvMoney;
    @BindView(R.id.ll_invite_wrap)
    LinearLayout llInviteWrap;
    @BindView(R.id.ll_invite)
    LinearLayout llInviteBar;
    @BindView(R.id.ll_user_entry_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_user_entry_support)
    LinearLayout llSupport;
    @BindView(R.id.tv_make_money_subtitle)
    TextView tvGuideSubtitle;
    @BindView(R.id.ll_user_entry_check_update)
    LinearLayout llCheckUpdate;
    @BindView(R.id.fl_task_container)
    FrameLayout flTaskContainer;
    @BindView(R.id.ll_rank_app)
    LinearLayout llRankApp;
    @BindView(R.id.ll_user_entry_guide)
    LinearLayout llUserEntryGuide;
    @BindView(R.id.ll_user_entry_write_invite_code)
    LinearLayout llWriteInviteCode;
    @BindView(R.id.stepView)
    StepView stepView;
    @BindView(R.id.sign_btn)
    TextView signBtn;

    /**
     * Created on the first logged-in invite tap and reused by later taps.
     */
    private ShareDialog mShareDialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected void loadData() {
        // Logged-out users send no request, so no loading state is shown and the header keeps its
        // defaults.
        if(TdUtils.isLogin()) {
            mPresenter.getUserInfo(MyApp.user.id);
            // The loading state stays until one of the presenter callbacks below calls
            // showContent.
            mStateView.showLoading();
        }
    }

    @Override
    public void initListener() {
        // Without this registration, none of the @Subscribe methods below would receive login,
        // logout or nickname events.
        registerEventBus(this);
    }

    /**
     * Puts back the default photo and login prompt, so the header shows no earlier user's avatar
     * or name.
     */
    private void reInitView() {
        ivAvatar.setImageResource(R.mipmap.user_default_photo);
        tvMyName.setText("点击登录");
    }

    private void updateView(User data) {
        // While logged out nothing is applied, so the header keeps whatever reInitView or earlier
        // state set.
        if(!TdUtils.isLogin()) return;

        // An empty avatar URL skips the load and leaves the current image, which is the default
        // photo when reInitView ran just before.
        if(!TextUtils.isEmpty(data.avatar)) {
            GlideUtils.load(getContext(), data.avatar, ivAvatar);
        }

        tvMyName.setText(data.nickname);
    }

    public void onGetUserInfoSuccess(User user) {
        // A null response is replaced by an empty User, so TdUtils and updateView always get an
        // object.
        if(user == null) {
            user = new User();
        }

        // Store, reset, then overlay: the header is reset before the new data is applied, so a
        // user without an avatar shows the default photo rather than a stale one.
        TdUtils.updateUser(user);
        reInitView();
        updateView(user);
        mStateView.showContent();
    }

    /**
     * The error text is not used; every failure shows the same toast.
     */
    public void onGetUserInfoError(String error) {
        UIUtils.showToast("用户不存在 :(");
        // An empty User replaces the stored one, and the header goes back to its defaults.
        TdUtils.updateUser(new User());
        reInitView();
        mStateView.showContent();
    }

    @OnClick({R.id.iv_avatar, R.id.tv_my_name})
    void onAvatarClicked() {
        // The same tap leads to login when logged out and to settings when logged in.
        if(!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        } else {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    @OnClick(R.id.ll_user_entry_guide)
    void onUserEntryGuideClicked() {
        startActivity(new Intent(getContext(), QuestionActivity.class));
    }

    @OnClick(R.id.ll_invite_friend)
    void onInviteBarClicked() {
        // Sharing needs a login; logged-out taps only open login.
        if(!TdUtils.isLogin()) {
            LoginActivity.showLogin();
            return;
        }

        if(mShareDialog == null) {
            mShareDialog = new ShareDialog(getActivity());
        }

        mShareDialog.shareText(MyApp.appConf.share_content);
    }

    @OnClick(R.id.ll_rank_app)
    void onRankAppClicked() {
        try {
            // The market: scheme opens this package's page in an installed store app; if no app
            // handles it, startActivity throws and the catch shows a toast instead.
            Uri uri = Uri.parse("market://details?id=" + UIUtils.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK starts the store page in its own task instead of this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            UIUtils.showToast("跳转应用市场失败 :(");
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_user_entry_about_us)
    void onAoutUsClicked() {
        Intent intent=new Intent(getContext(), AboutusActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.ll_user_entry_support)
    void onSupportClicked() {
        startActivity(new Intent(getActivity(), SupportActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        KLog.d("登录");
        // Redraws from the app-wide user in MyApp, not from the event object.
        updateView(MyApp.user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Only the header is reset here; the stored user is left as it is.
        reInitView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNicknameEvent(UpdateNicknameEvent event) {
        updateView(MyApp.user);
    }
}
