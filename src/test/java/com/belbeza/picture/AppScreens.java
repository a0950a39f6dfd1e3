package com.belbeza.picture;

import static androidx.lifecycle.Lifecycle.State.DESTROYED;
import static androidx.lifecycle.Lifecycle.State.RESUMED;
import static androidx.lifecycle.Lifecycle.State.STARTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.model.entity.User;
import com.belbeza.picture.ui.activity.MainActivity;
import com.belbeza.picture.utils.PreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import cn.sharesdk.framework.ShareSDK;

/** Shared steps of the screen tests: the app's statics reset, screens opened and closed, events caught. */
public abstract class AppScreens {
    protected Host host;
    /** Every event posted on the app's EventBus during the test. */
    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void openApp() throws Exception {
        Host.startServer();
        host = new Host().grantAll();
        MyApp.isFromBackground = false;
        MyApp.user = new User();
        BaseActivity.mActivityCount = 0;
        ShareSDK.lastShared = null;
        // ButterKnife lets the next click through once the looper runs; a test that ended right
        // after a click leaves it shut, as the looper's queue is dropped between tests.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        EventBus.getDefault().register(this);
    }

    @After
    public void closeApp() {
        EventBus.getDefault().unregister(this);
        stopAll();
    }

    /** Takes every open screen down as Android does when the app leaves. */
    protected void stopAll() {
        for (int i = host.stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = host.stack.get(i);
            Lifecycle.State s = ((ComponentActivity) c.get()).getLifecycle().getCurrentState();
            if (s.isAtLeast(RESUMED)) c.pause();
            if (s.isAtLeast(STARTED)) c.stop();
            if (s != DESTROYED) c.destroy();
        }
        host.stack.clear();
    }

    /** Logged in as the app finds a user stored by an earlier run. */
    protected void storedUser(long id) {
        MyApp.user = null;
        PreUtils.putString("USER_KEY", "{\"id\":" + id + "}");
    }

    /** The main screen on its My tab, loaded. */
    protected MainActivity myTab() throws Exception {
        MainActivity main = host.start(new Intent(host.app, MainActivity.class));
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        bar.getChildAt(3).performClick();
        host.run(1500);
        assertTab(main, 3);
        return main;
    }

    protected static void assertTab(Activity main, int tab) {
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and lets the app and the server answer. */
    protected Activity click(View v, long millis) throws Exception {
        assertTrue(v.performClick());
        return host.run(millis);
    }

    protected Activity click(Activity a, int id, long millis) throws Exception {
        return click(a.findViewById(id), millis);
    }

    /** The shown view holding exactly this text. */
    protected static View byText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
