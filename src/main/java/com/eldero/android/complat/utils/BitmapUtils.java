package com.eldero.android.complat.utils;

import android.graphics.Bitmap;

/**
 * 同 ImageUtils
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return ImageUtils.save(bitmap, path, format);
    }
}
