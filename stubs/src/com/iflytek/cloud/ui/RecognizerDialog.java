// Stand-in for the iFlytek speech-recognition dialog (com.iflytek.cloud.ui.RecognizerDialog). Nothing is recorded and
// no text comes back: show() reports onError (code 10118, no speech) to the listener on the main looper.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog {
    public static final int ERROR_NO_SPEECH = 10118;

    private final Map<String, String> params = new HashMap<>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(new SpeechError(ERROR_NO_SPEECH, "no speech recognised"));
            }
        });
    }

    public void dismiss() {
    }
}
