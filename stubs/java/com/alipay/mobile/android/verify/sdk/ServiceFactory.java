// Stand-in for the Alipay identity-verification SDK (com.alipay.mobile.android.verify.sdk.ServiceFactory),
// which no registry serves. There is no Alipay face check here: a started verification answers
// "not verified" (resultStatus "6001"), unless a test's own call to setResultStatus set the outcome.
// The answer comes back on the main thread with the request's certifyId.
package com.alipay.mobile.android.verify.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private static final String NOT_VERIFIED = "6001";
    private static volatile String resultStatus = NOT_VERIFIED;

    /** for tests: the resultStatus the next verifications answer (null = not verified) */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? NOT_VERIFIED : status;
    }

    public static IService build() {
        return (activity, request, callback) -> {
            Map<String, String> response = new HashMap<>();
            response.put("resultStatus", resultStatus);
            response.put("certifyId", request.getString("certifyId"));
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
        };
    }
}
