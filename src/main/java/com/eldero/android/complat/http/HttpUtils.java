package com.eldero.android.complat.http;

import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.GetRequest;

/**
 * 网络请求快捷入口
 */
public class HttpUtils {

    public static GetRequest get(String url) {
        return RequestFactory.newUrlRequest(url);
    }

    public static DownloadRequest download(String url) {
        return RequestFactory.newCallbackRequest(url);
    }
}
