/*
 * Probes the microphone by opening an AudioRecord at 8000 Hz mono 16-bit, starting it and reading
 * one buffer. It returns true only when recording starts and the read returns data, and it
 * releases the recorder on every path.
 */
package com.calbedor.bj.zxs.wigdet;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class AudioRecordChecker {

    private static final int SAMPLE_RATE = 8000;
    /**
     * 640 bytes: 8000 samples/s × 40 ms = 320 samples, × 1 channel × 2 bytes, so one read asks for
     * 40 ms of audio.
     */
    private static final int BUFFER_SIZE = SAMPLE_RATE * 40 / 1000 * 1 * (16 / 8);

    /**
     * 检查是否有录音权限
     * @return true表示可以录音，false表示无权限
     */
    public static boolean canRecordAudio() {
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        byte[] audioBuffer = new byte[BUFFER_SIZE];

        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            if (audioRecord != null) {
                audioRecord.release();
            }
            return false;
        }

        // A recorder that did not enter RECORDING counts as no access, even when startRecording
        // did not throw.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            return false;
        }

        // read returns a byte count or a negative error code, so zero or below means no usable
        // audio.
        int audioData = audioRecord.read(audioBuffer, 0, audioBuffer.length);
        if (audioData <= 0) {
            audioRecord.stop();
            audioRecord.release();
            return false;
        }

        audioRecord.stop();
        audioRecord.release();
        return true;
    }

}
