package com.eldero.android.complat.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * 常用 Intent
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    public static Intent getSmsIntent(String phone) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
    }

    public static Intent getEmailIntent(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
    }
}
