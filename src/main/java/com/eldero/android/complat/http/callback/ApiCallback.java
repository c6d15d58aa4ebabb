package com.eldero.android.complat.http.callback;

public abstract class ApiCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(int code, String msg);
}
