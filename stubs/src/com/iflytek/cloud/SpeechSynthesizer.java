// Stand-in for the iFlytek text-to-speech engine (com.iflytek.cloud.SpeechSynthesizer). Plays nothing: startSpeaking
// reports onSpeakBegin, buffer/speak progress in four steps and onCompleted(null) on the main looper, a step every
// STEP_MS; pause/resume hold and continue the steps with onSpeakPaused/onSpeakResumed; stop drops them.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    static final long STEP_MS = 200;
    private static final int STEPS = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener listener;
    private int textLength;
    private int step = -1;
    private boolean paused;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener l = listener;
            if (l == null) {
                return;
            }
            if (step < 0) {
                step = 0;
                l.onSpeakBegin();
            } else if (step < STEPS) {
                step++;
                int percent = step * 100 / STEPS;
                int end = textLength * step / STEPS;
                l.onBufferProgress(percent, 0, end, null);
                l.onSpeakProgress(percent, textLength * (step - 1) / STEPS, end);
            } else {
                listener = null;
                step = -1;
                l.onCompleted(null);
                return;
            }
            handler.postDelayed(this, STEP_MS);
        }
    };

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Always reports 0 (success) here; the SDK reports an error code when the
                    // engine fails to initialise.
                    initListener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        handler.removeCallbacks(next);
        this.listener = listener;
        textLength = text == null ? 0 : text.length();
        step = -1;
        paused = false;
        handler.post(next);
        // Always returns 0 here; the SDK returns a nonzero error code when speaking cannot start.
        return 0;
    }

    public void pauseSpeaking() {
        if (listener != null && !paused) {
            paused = true;
            handler.removeCallbacks(next);
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (listener != null && paused) {
            paused = false;
            listener.onSpeakResumed();
            handler.postDelayed(next, STEP_MS);
        }
    }

    public void stopSpeaking() {
        handler.removeCallbacks(next);
        listener = null;
        step = -1;
        paused = false;
    }

    public boolean isSpeaking() {
        return listener != null && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
