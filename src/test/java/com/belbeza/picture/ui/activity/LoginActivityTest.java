/*
 * Drives the login screen from the My tab under Robolectric, feeding it a WeChat profile through
 * the sharesdk.wechat.profile system property. A profile without openid is refused: the toast
 * reports failure, the user id stays -1 and login stays on top. A full profile logs in, closes
 * login and returns to main, with one LoginEvent and the new name on the tab. After stopAll, the
 * user must still be found under USER_KEY in preferences.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbeza.picture.AppScreens;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.model.event.LoginEvent;
import com.belbeza.picture.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppScreens {

    @Test
    public void wechatLogin() throws Exception {
        MainActivity main = myTab();
        LoginActivity login = (LoginActivity) click(main, R.id.tv_my_name, 1000);
        assertEquals("微信登录", text(login, R.id.textView4));
        assertEquals("登录后可同步收藏", text(login, R.id.tv_login_slogon));
        try {
            // A WeChat profile without openid: the server refuses it.
            System.setProperty("sharesdk.wechat.profile", "{\"nickname\":\"无名\"}");
            // Comparing by identity with login means the refused attempt navigated nowhere.
            assertTrue(click(login, R.id.tv_login_btn, 1500) == login);
            assertEquals("微信登录失败 :(", ShadowToast.getTextOfLatestToast());
            assertEquals(-1, MyApp.user.id);

            System.setProperty("sharesdk.wechat.profile", "{\"openid\":\"o_t3_login\",\"unionid\":\"u3\","
                    + "\"nickname\":\"测试登录\",\"icon\":\"\",\"gender\":\"2\",\"city\":\"Hangzhou\"}");
            assertTrue(click(login, R.id.tv_login_btn, 2000) == main);
        } finally {
            // Cleared in finally so a failing assertion does not leave the profile set for later
            // tests in the same JVM.
            System.clearProperty("sharesdk.wechat.profile");
        }
        assertTrue(login.isDestroyed());
        assertTrue(MyApp.user.id > 1);
        assertEquals("测试登录", MyApp.user.nickname);
        assertEquals(2, MyApp.user.sex);
        // authorize() and showUser() both answer; the app logs in once.
        assertEquals(1, events.stream().filter(e -> e instanceof LoginEvent).count());
        assertEquals("测试登录", text(main, R.id.tv_my_name));

        // The id is read before stopAll, so the preference check does not rest on what stopping
        // the activities does to MyApp.user.
        long id = MyApp.user.id;
        stopAll();
        String stored = PreUtils.getString("USER_KEY", "");
        // The stored string is the assertion message, so a failure prints what was saved; matching
        // substrings keeps the check free of field order.
        assertTrue(stored, stored.contains("\"id\":" + id) && stored.contains("测试登录"));
    }
}
