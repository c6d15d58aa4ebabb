/*
 * Downloads a response body from baseUrl and saves it as a file, by default download_file.tmp in
 * the public Downloads directory, adjustable by chained setters before download is called.
 * download builds the RequestApi call, writes the body to disk on the computation scheduler
 * through writeToFile, and hands the File to the ApiCallback on the main thread via
 * CallbackObserver. The lifecycle overload also ends the stream when the given event fires.
 */
package com.eldero.android.complat.http.request;

import android.os.Environment;
import android.text.TextUtils;

import com.eldero.android.complat.http.api.RequestApi;
import com.eldero.android.complat.http.callback.ApiCallback;
import com.eldero.android.complat.http.callback.ValueCallback2;
import com.eldero.android.complat.http.client.RxSchedulers;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.eldero.android.complat.utils.StorageUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 文件下载
 */

public class DownloadRequest extends BaseRequest {

    /**
     * Query parameters for RequestApi.download; this class never adds to it, so it is empty unless
     * a subclass fills it.
     */
    protected Map<String, String> params = new LinkedHashMap<>();

    /**
     * Kept here as well so writeToFile can report a failed write through onStringValue.
     */
    private ValueCallback2 progressListener;
    private String saveDir;
    private String fileName;

    public DownloadRequest(String baseUrl,ValueCallback2 progressListener) {
        super(baseUrl,progressListener);
        this.progressListener = progressListener;
        this.saveDir = StorageUtils.getPublicDirPath(Environment.DIRECTORY_DOWNLOADS);
        this.fileName = "download_file.tmp";
    }

    protected <T> Observable<ResponseBody> buildCall() {
        return create(RequestApi.class).download(baseUrl, params);
    }

    /**
     * The network call runs on io and the file write on computation, and only the finished File
     * returns to the main thread.
     */
    public void download(ApiCallback<File> callback) {
        buildCall().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                // 在子线程中将响应写入文件
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return writeToFile(responseBody.byteStream(), saveDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackObserver(callback));
    }

    public <E> void download(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<File> callback) {
        // The lifecycle binding sits before the write step, so once the event fires no further
        // file is written or delivered.
        buildCall()
                .compose(rxLifecycle.bindUntilEvent(event))
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        return writeToFile(responseBody.byteStream(), saveDir, fileName);
                    }
                })
                .compose(RxSchedulers.<File>getTransformer())
                .subscribe(new CallbackObserver(callback));
    }

    /**
     * Null or empty input keeps the current directory; returns this for chaining.
     */
    public DownloadRequest setSaveDir(String saveDir) {
        if (!TextUtils.isEmpty(saveDir)) {
            this.saveDir = saveDir;
        }
        return this;
    }

    public DownloadRequest setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        }
        return this;
    }

    /**
     * Copies the stream to dir/fileName in 2048-byte chunks, creating dir when absent and
     * overwriting an existing file; both streams close in finally. On IOException it notifies the
     * listener and returns null, which the RxJava 2 map step turns into an error reaching the
     * callback as code 1000.
     */
    public File writeToFile(InputStream in, String dir, String fileName) {
        FileOutputStream fos = null;
        try {
            byte[] buf = new byte[2048];
            int len = 0;
            File file = new File(dir);
            // If creation fails, opening the file below throws an IOException handled by the
            // catch.
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, fileName);
            fos = new FileOutputStream(file);
            while ((len = in.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file;
        } catch (IOException e) {
            if (progressListener != null) progressListener.onStringValue("IOException");
            e.printStackTrace();
        } finally {
            // Separate try blocks so a failure closing the input still lets the output close.
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public DownloadRequest setSavePath(String saveDir) {
        return setSaveDir(saveDir);
    }

    public DownloadRequest setFileDir(String saveDir) {
        return setSaveDir(saveDir);
    }

    public DownloadRequest setDirectory(String saveDir) {
        return setSaveDir(saveDir);
    }

    public DownloadRequest setSaveName(String fileName) {
        return setFileName(fileName);
    }

    public void execute(ApiCallback<File> callback) {
        download(callback);
    }

    public <E> void execute(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<File> callback) {
        download(rxLifecycle, event, callback);
    }

    public <E> void get(LifecycleProvider<E> rxLifecycle, E event, ApiCallback<File> callback) {
        download(rxLifecycle, event, callback);
    }

}
