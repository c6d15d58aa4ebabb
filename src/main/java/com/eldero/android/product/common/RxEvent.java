/*
 * Event passed through RxBus; code 0 and tag "" are the defaults.
 */
package com.eldero.android.product.common;

/**
 * @Info (用于描述事件，包括事件标识，事件数据等)
 */

public class RxEvent<T> {
    public int code = 0;
    public String tag = "";
    public T data;
}
