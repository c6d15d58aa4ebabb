package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public final class JLog {

    private static final String TAG = "JLog";

    private JLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }
}
