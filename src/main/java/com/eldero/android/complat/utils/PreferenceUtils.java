package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 工具类，每个文件名一个实例
 */
public class PreferenceUtils {

    private static final Map<String, PreferenceUtils> INSTANCES = new HashMap<>();

    private final String name;

    private PreferenceUtils(String name) {
        this.name = name;
    }

    /**
     * 默认文件（与 PreferenceManager 的默认文件相同）
     */
    public static PreferenceUtils getInstance() {
        return getInstance(ContextHolder.getContext().getPackageName() + "_preferences");
    }

    public static synchronized PreferenceUtils getInstance(String name) {
        PreferenceUtils instance = INSTANCES.get(name);
        if (instance == null) {
            instance = new PreferenceUtils(name);
            INSTANCES.put(name, instance);
        }
        return instance;
    }

    /**
     * 与 getInstance(name) 读写同一个文件
     */
    public static SharedPreferences getPreferences(String name) {
        return ContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences prefs() {
        return getPreferences(name);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }
}
