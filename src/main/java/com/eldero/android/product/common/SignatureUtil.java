/*
 * Checks that the installed app is signed with the expected certificate. It joins the character
 * form of every signing certificate of its own package, hashes that text with MD5Util, and
 * compares the result with the signature_md5 string resource. Any mismatch returns false.
 */
package com.eldero.android.product.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.alipay.mobile.common.logging.util.MD5Util;
import com.eldero.android.product.R;

public class SignatureUtil {

    /**
     * 获取当前应用包名的签名CharSequence
     *
     * @param context     上下文
     * @return 签名CharSequence
     */
    public static String getSignatureChars(Context context) {

        PackageManager pmanager = context.getPackageManager();
        StringBuilder strBuilder = new StringBuilder();
        try {
            PackageInfo packageinfo = pmanager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageinfo.signatures;
            // Certificates are appended in array order with no separator, so the hash depends on
            // both the order and the count of signers.
            for (Signature signature : signs) {
                strBuilder.append(signature.toCharsString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strBuilder.toString();
    }

    /**
     * 校验签名是否合法
     *
     * @param context     上下文
     * @return             验证结果
     */
    public static boolean checkSignature(Context context){
        String signatureStr = getSignatureChars(context);
        String sign = MD5Util.encrypt(signatureStr);
        String ruralSta = context.getString(R.string.signature_md5);
        // The comparison is exact and case-sensitive, so the resource must match MD5Util's output
        // format character for character. A null hash gives false.
        if(ruralSta.equals(sign)){
			return true;
		}
        return false;
    }
}
