package com.belbeza.picture.utils;

public class TimeUtils {

    /**
     * Seconds since the epoch.
     */
    public static long currentTime() {
        return System.currentTimeMillis() / 1000;
    }
}
