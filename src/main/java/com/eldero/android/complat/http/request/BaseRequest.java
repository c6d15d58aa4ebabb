/*
 * Gets the Retrofit instance for request subclasses from HttpClientManager at construction, using
 * the progress-reporting build when a listener is given. It also keeps the base URL that
 * subclasses pass to RequestApi calls.
 */
package com.eldero.android.complat.http.request;

import android.text.TextUtils;

import com.eldero.android.complat.http.callback.ValueCallback2;
import com.eldero.android.complat.http.client.HttpClientManager;

import retrofit2.Retrofit;

/**
 * 网络请求基础类
 */

public class BaseRequest {

    protected Retrofit retrofit;
    protected String baseUrl = "";

    public BaseRequest() {
        this("");
    }

    public BaseRequest(String baseUrl) {
        this(baseUrl,null);
    }

    public BaseRequest(String baseUrl,ValueCallback2 progressListener) {
        // A null or empty URL leaves baseUrl as the empty string.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
        if (progressListener != null){
            retrofit = HttpClientManager.getInstance().buildRetrofit(progressListener);
        }else{
            retrofit = HttpClientManager.getInstance().buildRetrofit();
        }
    }

    /**
     * 使用原生retrofit创建对应请求Api接口
     */
    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }

}
