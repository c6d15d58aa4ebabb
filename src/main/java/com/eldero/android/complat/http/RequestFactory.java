package com.eldero.android.complat.http;

import com.eldero.android.complat.http.callback.ValueCallback2;
import com.eldero.android.complat.http.request.BaseRequest;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.http.request.UploadRequest;
import com.eldero.android.complat.utils.StringUtils;

public class RequestFactory {
    private static volatile RequestFactory instance;
    private String baseUrl = "http://portal.example/api/";

    private RequestFactory() {
    }

    public static RequestFactory getInstance() {
        if (instance == null) {
            synchronized (RequestFactory.class) {
                if (instance == null) {
                    instance = new RequestFactory();
                }
            }
        }
        return instance;
    }

    public RequestFactory setBaseUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            this.baseUrl = url;
        }
        return this;
    }

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    public static BaseRequest newDefaultRequest() {
        return new BaseRequest();
    }

    public static GetRequest newUrlRequest(String url) {
        return new GetRequest(url);
    }

    public static PostRequest newParamRequest(String url) {
        return new PostRequest(url);
    }

    public static UploadRequest newSimpleRequest(String url) {
        return new UploadRequest(url);
    }

    public static DownloadRequest newCallbackRequest(String url) {
        return newCallbackRequest(url, null);
    }

    public static DownloadRequest newCallbackRequest(String url, ValueCallback2 listener) {
        return new DownloadRequest(url, listener);
    }

    public static GetRequest get(String url) {
        return newUrlRequest(url);
    }

    public static PostRequest post(String url) {
        return newParamRequest(url);
    }

    public static UploadRequest upload(String url) {
        return newSimpleRequest(url);
    }

    public static DownloadRequest download(String url) {
        return newCallbackRequest(url);
    }
}
