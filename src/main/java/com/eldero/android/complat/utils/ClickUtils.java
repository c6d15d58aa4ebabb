package com.eldero.android.complat.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public final class ClickUtils {

    private static final long INTERVAL = 1000L;
    private static long lastClickTime;

    private ClickUtils() {
    }

    /**
     * 距上次点击不足 1 秒时返回 true
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
