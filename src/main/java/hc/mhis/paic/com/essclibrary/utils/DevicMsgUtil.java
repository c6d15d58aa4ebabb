package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DevicMsgUtil {

    /**
     * 设备唯一ID（ANDROID_ID）
     */
    public static String getDevicID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
