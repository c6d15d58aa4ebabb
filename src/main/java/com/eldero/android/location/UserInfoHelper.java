package com.eldero.android.location;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.complat.utils.StringUtils;

import org.json.JSONArray;

public class UserInfoHelper {

    public static void saveUserInfo(String userInfo, int type) {
        String encryptedInfo = CryptoUtils.encrypt(userInfo, "REPLACE_WITH_KEY", "REPLACE_WITH_IV_");
        PreferenceUtils.getInstance("user_info").put("userinfo", encryptedInfo);
        PreferenceUtils.getInstance("user_info").put("type", type);
        PreferenceUtils.getInstance("user_info").put("username", JSON.parseObject(userInfo).getString("userAccount"));
    }

    /** the saved user info as saved (decrypted JSON), "" when nobody is logged in */
    public static String getUserInfo() {
        String userInfo = PreferenceUtils.getInstance("user_info").getString("userinfo", "");
        return StringUtils.isEmpty(userInfo) ? "" : CryptoUtils.decrypt(userInfo, "REPLACE_WITH_KEY", "REPLACE_WITH_IV_");
    }

    public static void clearUserInfo() {
        PreferenceUtils.getInstance("user_info").remove("userinfo");
        PreferenceUtils.getInstance("user_info").remove("type");
        PreferenceUtils.getInstance("user_info").remove("username");
    }

    public static String getUserName() {
        String username = PreferenceUtils.getInstance("user_info").getString("username", "");
        if (StringUtils.isEmpty(username)) {
            username = NetworkUtils.getDeviceId(true);
        }
        return username;
    }

    public static JSONArray toJsonArray(String arrayStr) {
        String[] items = arrayStr.split(",");
        JSONArray jsonArray = new JSONArray();
        for (String item : items) {
            jsonArray.put(item);
        }
        return jsonArray;
    }
}
