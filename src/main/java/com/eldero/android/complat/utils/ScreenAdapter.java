package com.eldero.android.complat.utils;

import android.content.res.Resources;

/**
 * 按设计图宽度适配屏幕
 */
public final class ScreenAdapter {

    private ScreenAdapter() {
    }

    public static Resources adapt(Resources resources, int designWidth) {
        return ScreenUtils.adaptWidth(resources, designWidth);
    }
}
