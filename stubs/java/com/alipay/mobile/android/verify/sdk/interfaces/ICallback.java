// Stand-in for the Alipay identity-verification SDK
// (com.alipay.mobile.android.verify.sdk.interfaces.ICallback), which no registry serves: receives
// the verification's answer ("resultStatus" "9000" = verified).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
