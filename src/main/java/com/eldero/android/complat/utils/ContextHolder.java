package com.eldero.android.complat.utils;

import android.content.Context;

/**
 * 持有 Application Context，供不带 Context 的工具类使用（由 BaseApplication 设置）
 */
public final class ContextHolder {

    private static Context context;

    private ContextHolder() {
    }

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
