/* Stand-in for the MobTech SDK core (com.mob.MobSDK) behind ShareSDK: nothing to set up offline, init only logs. */
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {
    public static void init(Context context) {
        Log.i("MobSDK", "init for " + context.getPackageName() + " (offline stand-in)");
    }
}
