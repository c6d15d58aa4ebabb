package com.eldero.android.complat.utils;

import android.content.res.Resources;

/**
 * 按设计图高度（dp）适配屏幕
 */
public final class AdaptScreenUtils {

    private AdaptScreenUtils() {
    }

    public static Resources adaptHeight(Resources resources, int designHeight) {
        return ScreenUtils.adapt(resources, resources.getDisplayMetrics().heightPixels / (float) designHeight);
    }
}
