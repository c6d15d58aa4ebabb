package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类：可在任意线程调用，统一切到主线程显示
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(CharSequence msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
        }
    }

    public static void show(int resId) {
        show(ContextHolder.getContext().getText(resId));
    }

    public static void showShort(CharSequence msg) {
        show(msg);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
