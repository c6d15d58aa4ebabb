package com.eldero.android.complat.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dX])$");
    private static final Pattern START_WITH_LETTER = Pattern.compile("^[A-Za-z].*");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 大陆手机号
     */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isPhone(String s) {
        return isMobile(s);
    }

    public static boolean isPhoneNumber(String s) {
        return isMobile(s);
    }

    /**
     * 15 位或 18 位身份证号（调用方已转成大写）
     */
    public static boolean isIdCard(String s) {
        return s != null && ID_CARD.matcher(s).matches();
    }

    public static boolean isStartWithLetter(String s) {
        return s != null && START_WITH_LETTER.matcher(s).matches();
    }

    public static boolean containsEmoji(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
