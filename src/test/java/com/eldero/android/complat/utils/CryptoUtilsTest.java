package com.eldero.android.complat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.eldero.android.product.shaanxi.user.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    /** 请求签名 tokenuuid：MD5，32 位小写十六进制（含前导零） */
    @Test
    public void tokenIsLowerHexMd5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptoUtils.encrypt("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CryptoUtils.digest(""));
        assertEquals(CryptoUtils.md5("1700000000000YOUR_TOKEN_SALTimei"), EncryptUtils.encrypt("1700000000000YOUR_TOKEN_SALTimei"));
    }

    /** 登录时按 UserLoginPresenter 的 key/iv 加密保存，UserBean 的 get*Decrypt() 解密得回原文 */
    @Test
    public void userFieldsRoundTrip() {
        String cipher = CryptoUtils.encrypt("张三 610102199001011234", "<ENCRYPT_KEY>", "<ENCRYPT_IV>");
        assertNotEquals("张三 610102199001011234", cipher);
        assertEquals(0, android.util.Base64.decode(cipher, android.util.Base64.NO_WRAP).length % 16);
        UserBean user = new UserBean();
        user.setUserName(cipher);
        assertEquals("张三 610102199001011234", user.getUserNameDecrypt());
        assertNotEquals("张三 610102199001011234", CryptoUtils.decrypt(cipher, "other-key", "<ENCRYPT_IV>"));
    }
}
