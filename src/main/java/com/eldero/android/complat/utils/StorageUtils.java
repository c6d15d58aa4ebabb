package com.eldero.android.complat.utils;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储目录，type 为 Environment.DIRECTORY_*
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static File getPublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }

    public static String getPublicDirPath(String type) {
        return getPublicDirectory(type).getAbsolutePath();
    }

    public static String getPublicDirectoryPath(String type) {
        return getPublicDirPath(type);
    }

    public static String getDirectory(String type) {
        return getPublicDirPath(type);
    }

    public static String getExternalStoragePath(String type) {
        return getPublicDirPath(type);
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
