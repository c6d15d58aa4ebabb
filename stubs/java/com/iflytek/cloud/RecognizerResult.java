// Stand-in for iFlytek MSC (com.iflytek.cloud.RecognizerResult), which no registry serves: the
// recognized text as the JSON the recognizer hands back.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
