/*
 * Covers the splash screen under both permission outcomes. With everything granted it asks
 * nothing, waits past its delay, opens MainActivity and ends with the app conf fetched into
 * MyApp.appConf. With nothing granted it asks, including CAMERA; once every answer is denied, it
 * toasts, opens this package's app details settings and finishes.
 */
package com.belbeza.picture.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.belbeza.picture.Host;
import com.belbeza.picture.MyApp;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The start, with permissions granted and denied. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.reset();
    }

    @Test
    public void grantedGoesToMainAfterDelayWithFetchedConf() throws Exception {
        Host host = new Host().grantAll();
        assertTrue(host.app instanceof MyApp);
        // The app object is created with the host, and Fresco is already up before any activity
        // starts.
        assertTrue(Fresco.hasBeenInitialized());
        SplashActivity splash = host.start(host.launcherIntent());
        // Granted permissions mean splash requests none.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // After 1900 ms of main looper time nothing has started yet, so the delay is still
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(host.app).peekNextStartedActivity());

        // Another 1500 ms carries past the delay: main starts, splash is destroyed and
        // share_content holds the fetched conf.
        assertTrue(host.run(1500) instanceof MainActivity);
        assertTrue(splash.isDestroyed());
        assertEquals("发现一个好看的图片应用，快来看看吧", MyApp.appConf.share_content);
    }

    @Test
    public void deniedOpensAppSettingsAndFinishes() throws Exception {
        // A host without grantAll leaves permissions ungranted, so splash must ask.
        Host host = new Host();
        SplashActivity splash = host.start(host.launcherIntent());
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.CAMERA"));
        // One result per requested permission, all denied, answered by calling the callback as the
        // system would.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);

        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        // The settings intent targets this app's own details page through a package: URI.
        Intent next = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + host.app.getPackageName(), next.getDataString());
        assertTrue(splash.isFinishing());
    }
}
