/*
 * Carries an error code and message as plain data; it does not extend Throwable, so it is passed
 * to callbacks rather than thrown.
 */
package com.eldero.android.complat.http.exception;

/**
 * Exception封装类
 */

public class ApiException {

    private int code;
    private String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
