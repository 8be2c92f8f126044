// Stand-in for the iFlytek speech SDK's parameter names (com.iflytek.cloud.SpeechConstant); only the ones the app sets.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
    public static final String ASR_PTT = "asr_ptt";

    private SpeechConstant() {
    }
}
