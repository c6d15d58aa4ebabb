package com.eldero.android.complat.utils;

import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备标识
 */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    /**
     * 由 ANDROID_ID 生成的稳定 UUID；取不到时生成一个并保存
     */
    public static String getUUID() {
        String androidId = Settings.Secure.getString(ContextHolder.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!StringUtils.isEmpty(androidId)) {
            return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
        }
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        String uuid = prefs.getString("device_uuid", "");
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.put("device_uuid", uuid);
        }
        return uuid;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
