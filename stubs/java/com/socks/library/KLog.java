/* Stand-in for the KLog library (com.socks.library): static logging through android.util.Log,
   switched on by init(true). */
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final String TAG = "KLog";
    private static boolean sEnabled;

    private KLog() {}

    public static void init(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(Object msg) {
        if (sEnabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        if (sEnabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (sEnabled) Log.e(TAG, String.valueOf(msg));
    }
}
