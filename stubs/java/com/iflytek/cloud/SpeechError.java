// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechError), which no registry serves: why a
// recognition failed (10118: nothing was said).
package com.iflytek.cloud;

public class SpeechError {
    private final int errorCode;

    SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
