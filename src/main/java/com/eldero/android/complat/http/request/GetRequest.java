/*
 * Sends a GET to baseUrl with query parameters collected by addParam and addParams, and delivers
 * the response body as a String to an ApiCallback through CallbackObserver, after RxSchedulers'
 * transformer. The lifecycle overloads stop the call when the given event fires; execute,
 * executeWithLifecycle, request and subscribe only forward to get.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.api.RequestApi;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Get请求
 */

public class GetRequest extends BaseRequest {

    /**
     * Insertion-ordered, so parameters keep the order they were added; a repeated key replaces the
     * earlier value.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String baseUrl) {
        super(baseUrl);
    }

    protected <T> Observable<String> buildCall() {
        return create(RequestApi.class).getQuery(baseUrl, params);
    }

    public void get(ApiCallback<String> callback) {
        buildCall().compose(RxSchedulers.<String>getTransformer())
                .subscribe(new CallbackObserver(callback));
    }

    public <E> void get(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        buildCall()
                .compose(rxLifecycle.bindUntilEvent(event))
                .compose(RxSchedulers.<String>getTransformer())
                .subscribe(new CallbackObserver(callback));
    }

    public GetRequest addParam(String key, String value) {
        // Pairs with a null key or value are dropped silently.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * putAll applies the same overwrite on duplicates but, unlike addParam, does not filter null
     * keys or values.
     */
    public GetRequest addParams(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public void execute(ApiCallback<String> callback) {
        get(callback);
    }

    public <E> void execute(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        get(rxLifecycle, event, callback);
    }

    public <E> void executeWithLifecycle(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        get(rxLifecycle, event, callback);
    }

    public <E> void request(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        get(rxLifecycle, event, callback);
    }

    public <E> void subscribe(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        get(rxLifecycle, event, callback);
    }

}
