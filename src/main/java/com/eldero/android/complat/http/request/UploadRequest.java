/*
 * Builds a multipart POST to baseUrl from text fields and files collected as parts, and delivers
 * the response text to an ApiCallback after RxSchedulers' transformer. Parts keep the order they
 * were added, and duplicate keys are allowed because they sit in a list.
 */
package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.api.RequestApi;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传
 */

public class UploadRequest extends BaseRequest {

    protected List<MultipartBody.Part> parts = new ArrayList<>();

    public UploadRequest(String baseUrl) {
        super(baseUrl);
    }

    protected <T> Observable<String> buildCall() {
        return create(RequestApi.class).upload(baseUrl, parts);
    }

    public void upload(ApiCallback<String> callback) {
        buildCall().compose(RxSchedulers.<String>getTransformer())
                .subscribe(new CallbackObserver(callback));
    }

    /**
     * A null key or value is skipped; the text becomes a plain form-data part named by key.
     */
    public UploadRequest addPart(String key, String data) {
        if (key != null && data != null) {
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, data);
            parts.add(part);
        }
        return this;
    }

    /**
     * Adds each entry via addFile in the map's iteration order; a null map is ignored.
     */
    public UploadRequest addFiles(Map<String, File> files) {
        if (files == null) {
            return this;
        }
        Iterator<Map.Entry<String, File>> iterator = files.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, File> entry = iterator.next();
            addFile(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public UploadRequest addFile(String key, File file) {
        if (key != null && file != null) {
            // Every file is sent as application/octet-stream under its own file name, whatever its
            // real type; OkHttp reads the file when the request body is written, not here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), requestBody);
            parts.add(part);
        }
        return this;
    }

    public UploadRequest addParam(String key, String value) {
        return addPart(key, value);
    }

    public void execute(ApiCallback<String> callback) {
        upload(callback);
    }

}
