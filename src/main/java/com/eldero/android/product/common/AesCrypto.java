package com.eldero.android.product.common;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String padKey(String key) {
        if(key.length() > 16) {
            key = key.substring(0, 16);
        } else if(key.length() < 16) {
            for(int i = key.length() - 1; i < 16 - 1; ++i) {
                key = key + "\u0000";
            }
        }

        return key;
    }

    public static String encrypt(String data, String key) {
        String res = null;
        key = padKey(key);
        if(data == null || key == null) {
            return null;
        }

        try {
            if(key.length() != 16) {
                key = padKey(key);
            }

            byte[] enc = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(enc, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] byteData  = cipher.doFinal(data.getBytes());
            String hex = toHex(byteData);
            res = hex.toLowerCase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return res;
    }

    public static String toHex(final byte[] buf) {
        String res = "";

        for(int i = 0; i < buf.length; ++i) {
            String hex = Integer.toHexString(buf[i] & 255);
            if(hex.length() == 1) {
                res = res + "0" + hex;
            } else {
                res = res + hex;
            }
        }

        return res.toUpperCase();
    }

}
