/*
 * Maps a failure from a network call to an ApiException with a fixed code and a Chinese message,
 * testing the throwable's type in order and falling back to code 1000 for anything unmatched.
 */
package com.eldero.android.complat.http.exception;

import android.net.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常转换工具类
 */

public class ExceptionConverter {

    public static ApiException convert(Throwable e) {
        if (e instanceof HttpException) {                    //HTTP错误
            HttpException httpException = (HttpException) e;
            // Retrofit's HTTP status error keeps its own status message rather than a fixed text,
            // under code 1006.
            return new ApiException(1006, httpException.message());
        } else if (e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(1001, "解析错误");
        } else if (e instanceof ConnectException) {
            return new ApiException(1002, "连接失败");
        } else if (e instanceof SSLHandshakeException) {
            return new ApiException(1003, "证书验证失败");
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            return new ApiException(1004, "连接超时");
        } else if (e instanceof UnknownHostException) {
            // An unresolved host shares code 1002 with a refused connection, so callers cannot
            // tell the two apart by code.
            return new ApiException(1002, "连接失败");
        } else {
            return new ApiException(1000, "未知错误");
        }
    }

}
