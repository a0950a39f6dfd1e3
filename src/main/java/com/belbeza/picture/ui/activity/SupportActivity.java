/*
 * Shows support contact numbers fetched through the shared CommonPresenter and turns a tap on each
 * row into an action. When the QQ app is installed, the QQ rows open a chat or a group-join link;
 * otherwise they copy the number to the clipboard. The WeChat row always copies its number and
 * then tries to launch WeChat. The group link depends on groupKey, which only the success callback
 * sets.
 */
package com.belbeza.picture.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.model.entity.SupportInfo;
import com.belbeza.picture.presenter.CommonPresenter;
import com.belbeza.picture.utils.SystemUtils;
import com.belbeza.picture.utils.UIUtils;

import java.util.List;

public class SupportActivity extends BaseActivity<CommonPresenter> {
    @BindView(R.id.tv_qq_number)
    TextView tvQQ;
    @BindView(R.id.tv_qq_group_number)
    TextView tvQQGroup;
    @BindView(R.id.tv_wechat_number)
    TextView tvWechat;

    private String groupKey = "";

    @Override
    public void initData() {
        // createPresenter returns null, so the singleton presenter is used directly, with this
        // activity passed so the result can come back to it.
        CommonPresenter.instance().getSupportInfo(this);
    }

    public void onGetSupportInfoSuccess(SupportInfo supportInfo) {
        tvQQ.setText(supportInfo.qq);
        tvQQGroup.setText(supportInfo.qq_group);
        tvWechat.setText(supportInfo.wechat);
        this.groupKey = supportInfo.group_key;
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.rl_qq)
    void onQQClicked() {
        if (isQQClientAvailable()) {
            // The chat target is whatever text tvQQ currently shows, so it is only right after
            // onGetSupportInfoSuccess has filled the view.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + tvQQ.getText();
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            SystemUtils.setClipString(this, tvQQ.getText().toString());
            UIUtils.showToast("没有检测到QQ客户端，已复制QQ号");
        }
    }

    @OnClick(R.id.rl_qq_group)
    void onQQGroupClicked() {
        if (isQQClientAvailable()) {
            Intent intent = new Intent();
            // groupKey is appended as the value of the last parameter of the percent-encoded inner
            // link.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            SystemUtils.setClipString(this, tvQQGroup.getText().toString());
            UIUtils.showToast("没有检测到QQ客户端，已复制QQ群号");
        }
    }

    @OnClick(R.id.rl_wechat)
    void onWechatClicked() {
        // The copy and toast happen before the launch attempt, so the number is on the clipboard
        // even when WeChat cannot be opened.
        SystemUtils.setClipString(this, tvWechat.getText().toString());
        UIUtils.showToast("复制微信号成功");
        // Any failure to start WeChat is swallowed, for example when it is not installed.
        try {
            //打开微信
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    /**
     * 检查手机上是否安装了QQ
     */
    private boolean isQQClientAvailable() {
        final PackageManager packageManager = getPackageManager();
        // Flag 0 asks only for basic package info; a null list is treated as QQ not being
        // installed.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The fade-out applies to every finish, including the back-button handler.
     */
    @Override
    public void finish() {
        super.finish();

        // 淡出动画
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_support;
    }

    /**
     * Errors are ignored; the views and groupKey keep whatever values they had.
     */
    public void onGetSupportInfoError(String msg) {
    }

    @Override
    protected CommonPresenter createPresenter() {
        return null;
    }

}
