package com.belbeza.picture;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.picture.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.PictureServer;

/**
 * The host's part that Android plays for the app, under Robolectric: the stub picture server on this
 * machine, the permissions granted, each started activity of the app brought up in turn (the one
 * below paused, then stopped, and destroyed once finished), the main looper run while the server
 * answers, and what the screen shows read back.
 */
public class Host {
    public static PictureServer server;
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts the stub server once per run and points the app at it. */
    public static synchronized PictureServer startServer() throws IOException {
        if (server == null) {
            server = PictureServer.start(0);
            System.setProperty("picture.server.url", server.baseUrl());
        }
        return server;
    }

    /** The server started, and the app's statics that outlive one test back to a fresh process. */
    public static void reset() throws Exception {
        startServer();
        MyApp.appConf = null;
        MyApp.user = null;
        MyApp.statistics = null;
        MyApp.exitTimestamp = 0;
        MyApp.isFromBackground = false;
        BaseActivity.mActivityCount = 0;
        BaseActivity.mActivities.clear();
        Field preTime = BaseActivity.class.getDeclaredField("mPreTime");
        preTime.setAccessible(true);
        preTime.setLong(null, 0);
    }

    /** Grants every permission the manifest asks for, as the user would on the system dialog. */
    public Host grantAll() throws PackageManager.NameNotFoundException {
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
        return this;
    }

    public Intent launcherIntent() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Brings the activity of the intent up on top, as Android does for startActivity. */
    @SuppressWarnings("unchecked")
    public <A extends Activity> A start(Intent intent) throws ClassNotFoundException {
        Class<A> cls = (Class<A>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing()) below.pause();
        ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.add(controller);
        if (below != null && !below.get().isDestroyed()) below.stop();
        return controller.get();
    }

    /** Runs the main looper for the given real time, following the app's own activity starts. */
    public Activity run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) {
                    if (c == stack.get(stack.size() - 1)) {
                        c.pause().stop().destroy();
                        stack.remove(c);
                        if (!stack.isEmpty()) stack.get(stack.size() - 1).start().resume();
                    } else {
                        c.destroy();
                        stack.remove(c);
                    }
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The texts a user sees on the view, in screen order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws frames of the view while the clock runs, as a device does, so animations go on. */
    public static void frames(View view, int count) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            view.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    public static void screenshot(View view, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // A device draws frame after frame: a first one starts the fade-in of loaded images.
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
