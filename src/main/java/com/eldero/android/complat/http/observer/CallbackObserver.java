/*
 * Forwards BaseObserver results to an ApiCallback, turning a failure into an error code and
 * message pair.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.exception.ApiException;

/**
 * 结合ApiCallback封装的Observer
 */

public class CallbackObserver<T> extends BaseObserver<T> {

    protected ApiCallback<T> callback;

    /**
     * Rejects a null callback up front so later forwarding can dereference it without checks.
     */
    public CallbackObserver(ApiCallback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("this callback is null!");
        }
        this.callback = callback;
    }

    @Override
    public void onSuccess(T data) {
        callback.onSuccess(data);
    }

    @Override
    public void onFailure(ApiException apiException) {
        if (apiException == null) {
            // Code -1 marks a missing exception, distinct from the 1000-range codes
            // ExceptionConverter produces.
            callback.onError(-1, "This ApiException is Null.");
        } else {
            callback.onError(apiException.getCode(), apiException.getMessage());
        }
    }

}
