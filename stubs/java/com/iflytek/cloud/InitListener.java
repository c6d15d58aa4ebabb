// Stand-in for iFlytek MSC (com.iflytek.cloud.InitListener), which no registry serves: told when
// the recognizer is ready (code 0).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
