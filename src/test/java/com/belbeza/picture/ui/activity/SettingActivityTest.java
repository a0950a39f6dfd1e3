/*
 * Edits the nickname and logs out from the settings screen, reached from the My tab with user 1
 * stored. A blank name is refused on the screen; a valid one updates MyApp.user, posts
 * UpdateNicknameEvent and relabels the tab. A presenter call with an empty name checks the
 * server's refusal leaves the local name alone. Logout returns to main, resets the user id to -1
 * and posts LogoutEvent.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belbeza.picture.AppScreens;
import com.belbeza.picture.Host;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.R;
import com.belbeza.picture.model.event.LogoutEvent;
import com.belbeza.picture.model.event.UpdateNicknameEvent;
import com.belbeza.picture.presenter.SettingPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppScreens {

    @After
    public void seedName() throws Exception {
        // The server keeps users in memory for the run: give the seed user back its name.
        new URL(Host.server.baseUrl() + "user/update_nickname?user_id=1&nickname="
                + URLEncoder.encode("小明", StandardCharsets.UTF_8)).openStream().close();
    }

    /**
     * Types the name and clicks save, then runs the looper for the request to answer.
     */
    private void save(SettingActivity s, String name) throws Exception {
        ((EditText) s.findViewById(R.id.et_nickname)).setText(name);
        click(s, R.id.tv_save_nickname, 1000);
    }

    @Test
    public void nicknameAndLogout() throws Exception {
        // With user 1 stored, the name row opens settings instead of login.
        storedUser(1);
        MainActivity main = myTab();
        SettingActivity s = (SettingActivity) click(main, R.id.tv_my_name, 1000);
        assertEquals("小明", text(s, R.id.et_nickname));

        // Only spaces counts as empty: it is refused with a toast before any request.
        save(s, "  ");
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // A saved name must reach MyApp.user, the event bus and the main tab's label.
        save(s, "小红");
        assertEquals("昵称已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("小红", MyApp.user.nickname);
        assertTrue(events.stream().anyMatch(e -> e instanceof UpdateNicknameEvent));
        assertEquals("小红", text(main, R.id.tv_my_name));

        // The server's own answer to an empty name, which the screen never sends.
        new SettingPresenter(s).updateNickname(1, "");
        host.run(1000);
        assertEquals("昵称修改失败 :(", ShadowToast.getTextOfLatestToast());
        // The refused update leaves the name from the last successful save.
        assertEquals("小红", MyApp.user.nickname);

        // Logout closes settings back to main and clears the user to id -1 with the logged-out
        // label.
        assertTrue(click(s, R.id.tv_logout, 500) == main);
        assertTrue(s.isDestroyed());
        assertEquals(-1, MyApp.user.id);
        assertTrue(events.stream().anyMatch(e -> e instanceof LogoutEvent));
        assertEquals("点击登录", text(main, R.id.tv_my_name));
    }
}
