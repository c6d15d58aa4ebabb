package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * MVP 的 P 层：持有页面（V）和页面的生命周期（E 为 ActivityEvent 或 FragmentEvent）
 */
public abstract class BasePresenter<V extends BaseView, E> {
    private V view;
    private LifecycleProvider<E> lifecycle;

    void attachView(V view, LifecycleProvider<E> lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
    }

    void detachView() {
        this.view = null;
    }

    /**
     * @return 页面，页面销毁后为 null
     */
    public V getView() {
        return view;
    }

    public LifecycleProvider<E> getLifecycle() {
        return lifecycle;
    }
}
