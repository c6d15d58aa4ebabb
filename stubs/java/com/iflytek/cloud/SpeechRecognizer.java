// Stand-in for iFlytek MSC (com.iflytek.cloud.SpeechRecognizer), a cloud speech recognizer that no
// registry serves. There is no speech engine here: the text "heard" between startListening and
// stopListening is the one handed to the stand-in in the system property "iflytek.text". It comes
// back as the recognizer's JSON ({"ws":[{"cw":[{"w":word}]}…]}, one entry per word); with no text
// the listener gets error 10118 (nothing was said). With another result type the text comes as is.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final String TEXT_PROPERTY = "iflytek.text";
    private static final int ERROR_NO_SPEECH = 10118;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** null until SpeechUtility.createUtility was called */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key)) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        handler.post(listener::onBeginOfSpeech);
        return 0;
    }

    public void stopListening() {
        RecognizerListener current = listener;
        listener = null;
        if (current == null) {
            return;
        }
        String text = System.getProperty(TEXT_PROPERTY);
        handler.post(() -> {
            current.onEndOfSpeech();
            if (text == null || text.trim().isEmpty()) {
                current.onError(new SpeechError(ERROR_NO_SPEECH));
                return;
            }
            try {
                String result = "json".equals(params.get(SpeechConstant.RESULT_TYPE)) ? toJson(text) : text;
                current.onResult(new RecognizerResult(result), true);
            } catch (JSONException e) {
                current.onError(new SpeechError(ERROR_NO_SPEECH));
            }
        });
    }

    /** one "ws" entry per word; the spaces stay with the word before them so the words join back to the text */
    private static String toJson(String text) throws JSONException {
        JSONArray words = new JSONArray();
        for (String word : text.split("(?<=\\s)")) {
            words.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
        }
        return new JSONObject().put("ws", words).toString();
    }
}
