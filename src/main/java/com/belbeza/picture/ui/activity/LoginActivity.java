/*
 * Shows a sign-in screen whose texts come from MyApp.appConf and signs the user in through WeChat
 * via ShareSDK. A tap on the login button shows loading and asks the WeChat platform to authorize
 * and fetch the user. The profile fields are then copied from the platform's stored data into a
 * WxInfo, and its JSON is handed to LoginPresenter.wechatLogin. The presenter answers through
 * onWechatLoginSuccess or onWechatLoginError. On success the user is recorded, a LoginEvent is
 * posted on EventBus and the screen closes.
 */
package com.belbeza.picture.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.socks.library.KLog;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.model.entity.WxInfo;
import com.belbeza.picture.model.event.LoginEvent;
import com.belbeza.picture.presenter.LoginPresenter;
import com.belbeza.picture.utils.GsonUtils;
import com.belbeza.picture.utils.TdUtils;
import com.belbeza.picture.utils.UIUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_login_btn)
    TextView tvLoginBtn;
    @BindView(R.id.textView4)
    TextView tvLoginTitle;
    @BindView(R.id.tv_login_slogon)
    TextView tvLoginSlogon;
    @BindView(R.id.tv_login_bounty)
    TextView tvLoginBounty;

    /**
     * Starts from whatever getCurrentActivity returns, so a current activity must exist when this
     * is called.
     */
    public static void showLogin() {
        Intent intent = new Intent(getCurrentActivity(), LoginActivity.class);
        getCurrentActivity().startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initView() {
        // The title keeps its layout text when the config value is empty, while the slogan and
        // bounty lines are hidden instead.
        if (!TextUtils.isEmpty(MyApp.appConf.login_title)) {
            tvLoginTitle.setText(MyApp.appConf.login_title);
        }

        if (!TextUtils.isEmpty(MyApp.appConf.login_slogon)) {
            tvLoginSlogon.setText(MyApp.appConf.login_slogon);
        } else {
            tvLoginSlogon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(MyApp.appConf.login_bounty)) {
            tvLoginBounty.setText(MyApp.appConf.login_bounty);
        } else {
            tvLoginBounty.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the profile's JSON to the presenter without hiding loading; the presenter's result
     * callbacks do that.
     */
    public void onGetWechatInfoSuccess(WxInfo info) {
        mPresenter.wechatLogin(GsonUtils.toJson(info));
    }

    public void onGetWechatInfoError(String msg) {
        dismissLoading();
        UIUtils.showToast("微信登录失败 :(");
    }

    public void onWechatLoginSuccess(User result) {
        TdUtils.updateUser(result);
        EventBus.getDefault().post(new LoginEvent());
        dismissLoading();
        finish();
    }

    public void onWechatLoginError(String msg) {
        dismissLoading();
        UIUtils.showToast("微信登录失败 :(");
    }

    @OnClick(R.id.iv_close)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_login_btn)
    void onLoginBtnClicked() {
        showLoading();

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // A still-valid authorization is removed first, so each tap goes through WeChat
        // authorization again instead of reusing the stored one.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                // authorize() answers here too; the server login follows showUser's answer only.
                if (action == Platform.ACTION_AUTHORIZING) {
                    return;
                }
                // Loading is hidden here even though the server login below is still pending; the
                // presenter callbacks hide it again when it finishes.
                dismissLoading();

                WxInfo info = new WxInfo();
                PlatformDb data = platform.getDb();
                KLog.d(data.exportData());

                // Profile fields are read from platform.getDb() by key, not from the res map
                // passed to this callback.
                info.country = data.get("country");
                info.city = data.get("city");
                info.headimgurl = data.get("icon");
                info.nickname = data.get("nickname");
                info.openid = data.get("openid");
                info.province = data.get("province");

                info.sex = TdUtils.stringToInt(data.get("gender"));
                info.unionid = data.get("unionid");

                mPresenter.wechatLogin(GsonUtils.toJson(info));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                dismissLoading();
                // The failure is only logged and toasted; the user can tap the button again to
                // retry the whole flow.
                KLog.d(throwable.getMessage());
                UIUtils.showToast("微信登录失败 :(");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // A cancel only hides loading, leaving the screen open for another attempt.
                dismissLoading();
            }
        });

        plat.SSOSetting(false);

        // The listener is set before authorize() and showUser() so that no callback is missed;
        // both answer through it.
        plat.authorize();
        plat.showUser(null);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean enableSlideClose() {
        // Turns off the base class's slide-to-close for this screen.
        return false;
    }
}
