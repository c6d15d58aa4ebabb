package com.pingan.ai.face.util;

import android.util.Log;

/**
 * className： DetectLog
 * description： 人脸识别日志
 */

public class DetectLog {

    /**
     * Messages pass only while this is true, and it starts false.
     */
    private static boolean enabled = false;

    /**
     * debug信息
     *
     * @param msg 输出的内容
     */
    public static void debug(String msg) {
        if (enabled) {
            // Written at error level under one fixed tag.
            Log.e("PaFaceDetector", msg);
        }
    }

    public static void log(String msg) {
        debug(msg);
    }
}
