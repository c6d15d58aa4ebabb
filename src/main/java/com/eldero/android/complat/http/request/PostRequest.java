/*
 * Sends a POST to baseUrl and delivers the response text to an ApiCallback, choosing the body when
 * the call is built: a non-empty json string wins, then a prebuilt RequestBody, otherwise the form
 * parameters from addParam.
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Post请求
 */

public class PostRequest extends BaseRequest {

    protected Map<String, Object> params = new LinkedHashMap<>();
    /**
     * json and body have no setters here, so unless a subclass or a class in this package sets
     * them, buildCall falls through to postForm.
     */
    protected String json;
    protected RequestBody body;

    public PostRequest(String baseUrl) {
        super(baseUrl);
    }

    protected <T> Observable<String> buildCall() {
        // A null or empty json string counts as absent; the body is sent as UTF-8
        // application/json.
        if (json != null && !"".equals(json)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            return create(RequestApi.class).postBody(baseUrl, requestBody);
        } else if (body != null) {
            return create(RequestApi.class).postBody(baseUrl, body);
        } else {
            return create(RequestApi.class).postForm(baseUrl, params);
        }
    }

    public void post(ApiCallback<String> callback) {
        buildCall().compose(RxSchedulers.<String>getTransformer())
                .subscribe(new CallbackObserver(callback));
    }

    /**
     * The lifecycle binding comes before the scheduler transformer, so the chosen event ends the
     * call.
     */
    public <E> void post(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        buildCall()
                .compose(rxLifecycle.bindUntilEvent(event))
                .compose(RxSchedulers.<String>getTransformer())
                .subscribe(new CallbackObserver(callback));
    }

    public PostRequest addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Alias for addParam; null keys or values are dropped there.
     */
    public PostRequest param(String key, String value) {
        return addParam(key, value);
    }

    public void execute(ApiCallback<String> callback) {
        post(callback);
    }

    public <E> void execute(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        post(rxLifecycle, event, callback);
    }

    public <E> void subscribe(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<String> callback) {
        post(rxLifecycle, event, callback);
    }

}
