package com.eldero.android.complat.utils;

/**
 * 请求签名，同 CryptoUtils.encrypt(String)
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encrypt(String data) {
        return CryptoUtils.encrypt(data);
    }
}
