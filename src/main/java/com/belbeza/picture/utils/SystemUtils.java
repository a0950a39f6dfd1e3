/*
 * Reads the installed package's version code, version name and UMENG_CHANNEL manifest meta-data
 * through PackageManager; on NameNotFoundException each returns a fallback (0 or null) instead of
 * throwing. Also puts plain text on the system clipboard.
 */
package com.belbeza.picture.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Version and channel of the installed package, and the clipboard.
 */
public class SystemUtils {

    /**
     * 0 if the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks for no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null here, unlike the 0 of getVersionCode, so callers must check it.
            return null;
        }
    }

    /**
     * The UMENG_CHANNEL meta-data of the manifest's application, or null without it.
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also gives null when the key is missing or its value is not a
            // string.
            return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void setClipString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The null label leaves the clip unlabelled; the text replaces whatever clip was there
        // before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
