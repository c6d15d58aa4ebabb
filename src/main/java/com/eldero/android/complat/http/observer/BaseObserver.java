/*
 * Adapts the RxJava Observer contract to two callbacks: each emitted value goes to onSuccess, and
 * any error is converted by ExceptionConverter and then passed to onFailure.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.exception.ExceptionConverter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 基础封装的Observer，用于统一处理异常
 */

public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot cancel the stream itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        ApiException apiException = ExceptionConverter.convert(e);
        onFailure(apiException);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(ApiException apiException);

}
