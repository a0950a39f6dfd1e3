/*
 * Covers the My tab logged out, logged in and with a stored user the server does not know. Logged
 * out, the name row and invite open login, while the guide, about and support entries open their
 * screens. The rate entry sends a market intent and toasts when nothing can handle it. Logged in,
 * the name opens settings, and invite shows a share sheet whose QQ entry shares text built from
 * share_content, the app name and a download link. A stored unknown id ends logged out with a
 * toast.
 */
package com.belbeza.picture.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belbeza.picture.AppScreens;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.ui.activity.AboutusActivity;
import com.belbeza.picture.ui.activity.LoginActivity;
import com.belbeza.picture.ui.activity.MainActivity;
import com.belbeza.picture.ui.activity.QuestionActivity;
import com.belbeza.picture.ui.activity.SettingActivity;
import com.belbeza.picture.ui.activity.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppScreens {

    /** Clicks the entry, checks the screen it opens and goes back. */
    private void opens(MainActivity main, int id, Class<? extends Activity> screen) throws Exception {
        Activity top = click(main, id, 1000);
        assertEquals(screen, top.getClass());
        top.onBackPressed();
        // Back must hand control to main within 500 ms, ready for the next entry.
        assertTrue(host.run(500) == main);
    }

    @Test
    public void loggedOut() throws Exception {
        MainActivity main = myTab();
        assertEquals("点击登录", text(main, R.id.tv_my_name));
        LoginActivity login = (LoginActivity) click(main, R.id.tv_my_name, 1000);
        // Closing login returns to main and destroys login.
        assertTrue(click(login, R.id.iv_close, 500) == main);
        assertTrue(login.isDestroyed());
        // Without a user, invite opens login first.
        opens(main, R.id.ll_invite_friend, LoginActivity.class);
        opens(main, R.id.ll_user_entry_guide, QuestionActivity.class);
        opens(main, R.id.ll_user_entry_about_us, AboutusActivity.class);
        opens(main, R.id.ll_user_entry_support, SupportActivity.class);

        main.findViewById(R.id.ll_rank_app).performClick();
        // Taken before the run, since later starts would otherwise be the next in line.
        Intent market = shadowOf(host.app).getNextStartedActivity();
        host.run(200);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.belbeza.picture", market.getDataString());
        // With checkActivities on, a start no activity can resolve throws, so the next rate tap
        // toasts failure.
        shadowOf(host.app).checkActivities(true);
        click(main, R.id.ll_rank_app, 200);
        assertEquals("跳转应用市场失败 :(", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedIn() throws Exception {
        // User 1 is stored, and the tab loads it with its invite code.
        storedUser(1);
        MainActivity main = myTab();
        assertEquals("小明", text(main, R.id.tv_my_name));
        assertEquals("100001", MyApp.user.invite_code);
        opens(main, R.id.tv_my_name, SettingActivity.class);

        // Invite opens the share sheet as the latest dialog; its QQ entry shares plain text.
        click(main, R.id.ll_invite_friend, 300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.ll_qq_share_icon), 500);
        assertEquals(Platform.SHARE_TEXT, ShareSDK.lastShared.shareType);
        assertEquals("发现一个好看的图片应用，快来看看吧\n【" + main.getString(R.string.app_name)
                + "】海量美图，每日更新\n立即下载 >> http://127.0.0.1:8080/download", ShareSDK.lastShared.text);
    }

    @Test
    public void unknownUser() throws Exception {
        // Id 999 is not on the server: the tab toasts, resets the id to -1 and shows the
        // logged-out label.
        storedUser(999);
        MainActivity main = myTab();
        assertEquals("用户不存在 :(", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, MyApp.user.id);
        assertEquals("点击登录", text(main, R.id.tv_my_name));
    }
}
