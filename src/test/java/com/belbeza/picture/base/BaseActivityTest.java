package com.belbeza.picture.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbeza.picture.Host;
import com.belbeza.picture.MyApp;
import com.belbeza.picture.ui.activity.AboutusActivity;
import com.belbeza.picture.ui.activity.MainActivity;
import com.belbeza.picture.ui.activity.SplashActivity;
import com.belbeza.picture.utils.PreUtils;
import com.belbeza.picture.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Going to background stores the state and posts statistics; a return after 1200 s restarts. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** Clears the app statics that outlive a test and starts the stub server. */
    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    /** The server's running total of one statistics counter (posting nothing adds nothing). */
    private static long serverTotal(String key) throws Exception {
        URL url = new URL(Host.server.baseUrl() + "appinfo/post_statistics?statistic=%7B%7D");
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            String data = new Gson().fromJson(in, JsonObject.class).get("data").getAsString();
            JsonObject totals = new Gson().fromJson(data, JsonObject.class);
            return totals.has(key) ? totals.get(key).getAsLong() : 0;
        }
    }

    @Test
    public void backgroundStoresStateAndLongAbsenceRestartsFromSplash() throws Exception {
        Host host = new Host().grantAll();
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        host.run(1500);
        ActivityController<?> c = host.stack.get(0);
        String shared = MyApp.appConf.share_content;
        assertEquals("发现一个好看的图片应用，快来看看吧", shared);
        long before = serverTotal("gdt_banner_ad_view_cnt");
        MyApp.statistics.gdt_banner_ad_view_cnt = 3;

        c.pause().stop();
        host.run(1000);
        assertEquals(before + 3, serverTotal("gdt_banner_ad_view_cnt"));
        assertNull(MyApp.statistics);
        assertNull(MyApp.appConf);
        assertNull(MyApp.user);
        assertTrue(PreUtils.getString("APP_CONF_KEY", "").contains(shared));
        assertNotNull(PreUtils.getString("USER_KEY", null));
        assertTrue(PreUtils.getBoolean("APP_DATA_IS_FROM_BACKEND", false));
        assertEquals(TimeUtils.currentTime(), PreUtils.getLong("APP_DATA_EXIT_TIMESTAMP", 0), 2);

        // Back within 1200 s: the same screen, state read back.
        shadowOf(host.app).clearNextStartedActivities();
        c.start().resume();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertNotNull(MyApp.user);
        assertEquals(shared, MyApp.appConf.share_content);
        // That return used up the check: a screen opened later in the foreground restarts nothing.
        MyApp.exitTimestamp -= 1300;
        ActivityController<AboutusActivity> about = Robolectric.buildActivity(AboutusActivity.class).setup();
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertFalse(main.isFinishing());
        about.pause().stop().destroy();

        // Away again, back after 1300 s in a fresh process (statics lost, preferences kept).
        c.pause().stop();
        MyApp.exitTimestamp = 0;
        MyApp.isFromBackground = false;
        PreUtils.putLong("APP_DATA_EXIT_TIMESTAMP", TimeUtils.currentTime() - 1300);
        c.start();
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(MyApp.isFromBackground);
    }

    /** A launch from the launcher after a long absence in a fresh process is the one splash, not two. */
    @Test
    public void coldLaunchAfterLongAbsenceStartsOneSplash() throws Exception {
        Host host = new Host().grantAll();
        PreUtils.putBoolean("APP_DATA_IS_FROM_BACKEND", true);
        PreUtils.putLong("APP_DATA_EXIT_TIMESTAMP", TimeUtils.currentTime() - 1300);
        SplashActivity splash = host.start(host.launcherIntent());
        assertNull(shadowOf(host.app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertFalse(MyApp.isFromBackground);
    }
}
