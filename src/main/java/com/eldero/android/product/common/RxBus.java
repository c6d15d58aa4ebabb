/*
 * Provides an app-wide event bus. post wraps a tag, data and code (0 by default) in an RxEvent and
 * pushes it to every current subscriber. observe and observeCode return streams filtered by code
 * and tag. The subject is a PublishSubject, so a subscriber sees only events posted after it
 * subscribed.
 */
package com.eldero.android.product.common;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    /**
     * toSerialized lets onNext be called from several threads at once without breaking the
     * stream's ordering rules.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private static volatile RxBus instance;

    private RxBus(){
    }

    public static RxBus getInstance(){
        if(instance == null) {
            synchronized (RxBus.class) {
                if(instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> void post(String tag, T data) {
        post(0, tag, data);
    }

    public <T> void post(int code, String tag, T data) {
        RxEvent<T> rxEvent = new RxEvent<>();
        rxEvent.code = code;
        rxEvent.tag = tag;
        rxEvent.data = data;
        dispatch(rxEvent);
    }

    public void dispatch(RxEvent<?> rxEvent) {
        subject.onNext(rxEvent);
    }

    public <T> Observable<T> ofType(Class<T> clazz) {
        return subject.ofType(clazz);
    }


    public Observable<RxEvent> observeCode(int code, String tag) {
        // Both the code and the tag must match. For example, observe("push") receives post("push",
        // x) but not post(1, "push", x).
        return ofType(RxEvent.class).filter(rxEvent
                -> rxEvent.code == code)
                .filter(rxEvent -> rxEvent.tag.equals(tag));
    }

    public Observable<RxEvent> observe(String tag) {
        return observeCode(0, tag);
    }


}
