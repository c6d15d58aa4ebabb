package com.eldero.android.complat.utils;

import java.io.File;

/**
 * 文件工具类
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(String path) {
        return !StringUtils.isEmpty(path) && exists(new File(path));
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static File newFile(String path) {
        return new File(path);
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
