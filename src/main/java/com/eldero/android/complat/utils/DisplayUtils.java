package com.eldero.android.complat.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
