package com.eldero.android.complat.http.callback;

public abstract class ResultCallback<T> extends ApiCallback<T> {

}
