package com.eldero.android.complat.utils;

/**
 * 同 ClickUtils
 */
public final class FastClickUtils {

    private FastClickUtils() {
    }

    public static boolean isFastClick() {
        return ClickUtils.isFastClick();
    }
}
