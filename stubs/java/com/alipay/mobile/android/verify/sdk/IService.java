// Stand-in for the Alipay identity-verification SDK (com.alipay.mobile.android.verify.sdk.IService),
// which no registry serves: starts one verification (request keys "url", "certifyId").
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

public interface IService {
    void startService(Activity activity, JSONObject request, ICallback callback);
}
