/*
 * Sends statistics reports to the address in AppConfig.statisticsUrl. The three report methods
 * each make one submitReport call, tagged with interflag 1 for a visit, 2 for a duration and 3 for
 * an error. Fields that a report kind does not use are sent as empty strings or zeros. Each
 * request is signed with a digest of the current time, a fixed salt and AppConfig.imei, and it is
 * subscribed with no handlers, so its result and any failure are ignored.
 */
package com.eldero.android.jssdklib.intent;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.eldero.android.api.StatisticsApi;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.location.AppConfig;

/**
 * 统计数据处理类
 */
public class StatisticsReporter {

    public void reportVisit(String appKey, String appSecret, String deviceId, String city, String ip,
                           String model, String openType, long startTime) {
        submitReport(appKey, appSecret, 1, deviceId, city, ip, model, openType,
                0, startTime, 0, 0, 0, "");
    }

    public void reportDuration(String appKey, String appSecret, String deviceId, String openType,
                               int navigationCount, long startTime, long endTime) {
        submitReport(appKey, appSecret, 2, deviceId, "", "", "", openType, navigationCount,
                startTime, endTime, 0, 0, "");
    }

    public void reportError(String appKey, String appSecret, String deviceId, String openType,
                            int errorType, long errorTime, String errorMessage) {
        submitReport(appKey, appSecret, 3, deviceId, "", "", "", openType,
                0, 0, 0, errorType, errorTime, errorMessage);
    }

    /**
     * 提交数据统计数据
     */
    public void submitReport(String appKey, String appSecret, int interflag, String deviceId, String city, String ip,
                             String model, String openType, int navigationCount, long startTime, long endTime,
                             int errorType, long errorTime, String errorMessage) {
        // One timestamp reading is both hashed into the signature and sent as a field, so the two
        // values always match.
        long timeStamp = System.currentTimeMillis();
        //时间戳、imei和应用秘钥加密
        String sourceStr = timeStamp + "YOUR_SIGN_SALT" + AppConfig.imei;
        String encryptString = CryptoUtils.digest(sourceStr);
        // Network type and carrier name are read here at send time rather than passed in by
        // callers.
        RequestFactory.newDefaultRequest()
                .create(StatisticsApi.class)
                .uploadStatistics(AppConfig.statisticsUrl, appKey, appSecret, interflag, deviceId, city, "2", NetworkUtils.getNetworkType(),
                        ((TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName(),
                        "3", openType, navigationCount, startTime, endTime, errorType, errorTime, errorMessage,
                        AppConfig.imei, String.valueOf(timeStamp), encryptString)
                .compose(RxSchedulers.getTransformer())
                .subscribe();
    }

}
