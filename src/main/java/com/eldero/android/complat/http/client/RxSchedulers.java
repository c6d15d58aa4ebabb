package com.eldero.android.complat.http.client;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    static final ObservableTransformer transformer =
            upstream -> applySchedulers(upstream);

    // Subscribes on a background scheduler and delivers results on the main thread
    private static ObservableSource applySchedulers(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> getTransformer() {
        return transformer;
    }
}
