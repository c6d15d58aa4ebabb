package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;

import com.eldero.android.location.UserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

    /** UserInfoHelper 经 getInstance("user_info") 写入，LoginPlugin 经 getPreferences("user_info") 读出 */
    @Test
    public void getInstanceWritesWhatGetPreferencesReads() {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        UserInfoHelper.saveUserInfo("{\"userid\":\"u1\"}", 2);
        String stored = PreferenceUtils.getPreferences("user_info").getString("userinfo", "");
        assertEquals("{\"userid\":\"u1\"}", CryptoUtils.decrypt(stored, "REPLACE_WITH_KEY", "REPLACE_WITH_IV_"));
        assertEquals(2, PreferenceUtils.getPreferences("user_info").getInt("type", 1));

        UserInfoHelper.clearUserInfo();
        assertEquals("", PreferenceUtils.getPreferences("user_info").getString("userinfo", ""));
        assertEquals(1, PreferenceUtils.getPreferences("user_info").getInt("type", 1));
    }
}
