package com.eldero.android.complat.base;

import android.app.Application;

import com.eldero.android.complat.utils.ContextHolder;

/**
 * Application 基类：为不带 Context 的工具类设置 ContextHolder
 */
public class BaseApplication extends Application {
    /**
     * 用户在闪屏页返回退出
     */
    public static boolean isExit = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.setContext(this);
    }
}
