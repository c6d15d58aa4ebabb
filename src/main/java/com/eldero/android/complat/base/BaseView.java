package com.eldero.android.complat.base;

/**
 * MVP 的 V 层：页面（BaseActivity/BaseFragment）实现
 */
public interface BaseView {

    void showEmptyView();

    void toastMessage(String message);
}
