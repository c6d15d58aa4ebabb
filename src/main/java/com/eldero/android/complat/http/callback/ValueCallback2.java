package com.eldero.android.complat.http.callback;

public interface ValueCallback2 {
    void onStringValue(String value);
    void onIntValue(int value);
    void onLongValue(long value);
}
