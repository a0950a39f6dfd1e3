package com.belbeza.picture.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeza.picture.Host;
import com.belbeza.picture.R;
import com.belbeza.picture.base.BaseActivity;
import com.belbeza.picture.base.BasePresenter;
import com.belbeza.picture.model.api.ApiService;
import com.belbeza.picture.ui.activity.MainActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Test helpers for the tab screens: the main screen on a tab, views by text, gestures. */
public class Ui {
    /** MainActivity started as the splash starts it, the bottom bar tab tapped, the server answered. */
    public static MainActivity main(Host host, int tab) throws Exception {
        MainActivity a = host.start(new Intent(host.app, MainActivity.class));
        tap(((ViewGroup) a.findViewById(R.id.bottom_bar)).getChildAt(tab));
        host.run(2500);
        return a;
    }

    /** The shown TextView under root with this text, or null. */
    public static TextView find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The child of parent that holds the text (e.g. a list row). */
    public static View row(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (find(parent.getChildAt(i), text) != null) return parent.getChildAt(i);
        }
        return null;
    }

    public static Intent next(Host host) {
        return shadowOf(host.app).getNextStartedActivity();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the host (server answering) until the condition holds, at most 3 s. */
    public static void until(Host host, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) host.run(50);
    }

    public static <F extends Fragment> F frag(FragmentManager fm, Class<F> c) {
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    /** The views of class c under root, in layout order. */
    public static <V> List<V> all(View root, Class<V> c) {
        List<V> list = new ArrayList<>();
        if (c.isInstance(root)) list.add(c.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) list.addAll(all(((ViewGroup) root).getChildAt(i), c));
        }
        return list;
    }

    /** A finger tap at the middle of the view. */
    public static void tap(View v) {
        gesture(v, 0);
    }

    /** A finger drag over the view: up (load more) or down (refresh). */
    public static void pull(View v, boolean up) {
        gesture(v, up ? -60 : 60);
    }

    private static void gesture(View v, int step) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; step != 0 && i <= 10; i++) {
            y += step;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    /** Puts api into the screen's presenter and returns the one it had (a down server fails requests). */
    public static ApiService api(Object screen, ApiService api) {
        try {
            Field p = (screen instanceof BaseActivity ? BaseActivity.class : com.belbeza.picture.base.BaseFragment.class)
                .getDeclaredField("mPresenter");
        p.setAccessible(true);
        Field f = BasePresenter.class.getDeclaredField("mApiService");
        f.setAccessible(true);
            Object presenter = p.get(screen);
            ApiService old = (ApiService) f.get(presenter);
            f.set(presenter, api);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's API at a local port where no server listens. */
    public static ApiService downApi() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + port + "/api/picture/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }
}
