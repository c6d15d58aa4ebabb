package com.eldero.android.widget.audio;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录音文件名与时长格式
 */
public final class AudioUtils {

    private AudioUtils() {
    }

    /**
     * @return 录音文件名（不含扩展名），按录音时间
     */
    public static String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * @param millis 时长（毫秒）
     * @return mm:ss
     */
    public static String formatDuration(int millis) {
        int seconds = (millis + 500) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
