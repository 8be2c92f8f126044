package com.calbedor.bj.zxs.wigdet;

/**
 * Whether the microphone can record: the check AudioRecordChecker makes.
 */
public class AudioPermissionTest {
    public static boolean hasRecordPermission() {
        return AudioRecordChecker.canRecordAudio();
    }
}
