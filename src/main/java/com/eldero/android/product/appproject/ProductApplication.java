package com.eldero.android.product.appproject;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.utils.PreferenceUtils;
import com.eldero.android.location.AppConfig;
import com.eldero.android.product.common.DaoManager;
import com.tencent.android.tpush.XGPushManager;

/**
 * 应用入口：数据库、网络地址、推送
 */
public class ProductApplication extends BaseApplication {

    /** 门户接口地址 */
    public static final String BASE_URL = "http://portal.example/api/";

    @Override
    public void onCreate() {
        super.onCreate();
        DaoManager.getInstance().init(this);
        // 须在第一次请求之前设置
        RequestFactory.getInstance().setBaseUrl(BASE_URL);
        AppConfig.baseUrl = BASE_URL;
        AppConfig.refreshUrls();
        if (PreferenceUtils.getInstance().getBoolean("issetting_pushopen", true)) {
            XGPushManager.registerPush(this);
        }
    }
}
