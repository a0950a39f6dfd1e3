/* Stand-in for the GlideImageView library (com.sunfusheng.glideimageview): screen sizes. */
package com.sunfusheng.glideimageview.util;

import android.content.Context;

public class DisplayUtil {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
