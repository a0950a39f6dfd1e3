/*
 * Lets the user change their nickname or log out. initView fills the box from MyApp.user. Saving
 * checks the text, remembers it in mNewNickname, shows loading and asks the presenter. The
 * presenter answers through onUpdateNicknameSuccess or onUpdateNicknameError. On success the
 * remembered name is written to MyApp.user, passed to TdUtils.updateUser and announced with
 * UpdateNicknameEvent. Logout passes a new User to TdUtils.updateUser, posts LogoutEvent and
 * closes the screen.
 */
package com.belbeza.picture.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.model.event.LogoutEvent;
import com.belbeza.picture.model.event.UpdateNicknameEvent;
import com.belbeza.picture.presenter.SettingPresenter;
import com.belbeza.picture.utils.TdUtils;
import com.belbeza.picture.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of the logged-in user: change the nickname, or log out.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> {

    @BindView(R.id.et_nickname)
    EditText etNickname;

    /**
     * The name sent with the last request, stored once the server accepts it.
     */
    private String mNewNickname;

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // With no user the box stays empty.
        if (MyApp.user != null) etNickname.setText(MyApp.user.nickname);
    }

    @OnClick(R.id.tv_save_nickname)
    void onSaveClicked() {
        String nickname = etNickname.getText().toString().trim();
        // Empty or whitespace-only text shows a toast and sends no request.
        if (TextUtils.isEmpty(nickname)) {
            UIUtils.showToast("昵称不能为空");
            return;
        }
        mNewNickname = nickname;
        showLoading();
        // Reads MyApp.user.id, so a user must be set here.
        mPresenter.updateNickname(MyApp.user.id, nickname);
    }

    public void onUpdateNicknameSuccess(String data) {
        dismissLoading();
        // The server's data is ignored; the name saved is the one sent with the request.
        MyApp.user.nickname = mNewNickname;
        TdUtils.updateUser(MyApp.user);
        EventBus.getDefault().post(new UpdateNicknameEvent());
        UIUtils.showToast("昵称已修改");
    }

    public void onUpdateNicknameError(String msg) {
        dismissLoading();
        UIUtils.showToast("昵称修改失败 :(");
    }

    @OnClick(R.id.tv_logout)
    void onLogoutClicked() {
        // MyApp.user is not reassigned here.
        TdUtils.updateUser(new User());
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.anim_fade_out);
    }
}
