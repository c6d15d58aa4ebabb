package com.eldero.android.complat.http.client;

import com.eldero.android.complat.http.callback.ValueCallback2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 用 ProgressResponseBody 包装响应体，回报下载进度
 */
public class ProgressInterceptor implements Interceptor {

    private ValueCallback2 listener;

    public ProgressInterceptor(ValueCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
