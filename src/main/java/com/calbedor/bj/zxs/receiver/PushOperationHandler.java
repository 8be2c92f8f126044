/*
 * Each JPush result callback builds a label from the operation name and the value the message
 * carried, then hands it to the shared log method. The four handlers therefore differ only in
 * their label. log picks Log.i or Log.e from the error code.
 */
package com.calbedor.bj.zxs.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag, alias and mobile-number operations that PushMessageReceiver
 * hands on, and logs whether each one succeeded (error code 0) or failed.
 */
public class PushOperationHandler {
    private static final String TAG = "PushOperationHandler";
    private static PushOperationHandler instance;

    /**
     * Lazily creates one shared handler. The method is synchronized, so two threads making the
     * first call at once still get the same object.
     */
    public static synchronized PushOperationHandler getInstance() {
        if (instance == null) {
            instance = new PushOperationHandler();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag " + jPushMessage.getTagCheckStateResult(), jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number " + jPushMessage.getMobileNumber(), jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        // Only error code 0 is success. Any other value goes to Log.e with the code appended. Both
        // paths log the sequence, so log lines can be matched by it.
        if (jPushMessage.getErrorCode() == 0) {
            Log.i(TAG, operation + " succeeded, sequence " + jPushMessage.getSequence());
        } else {
            Log.e(TAG, operation + " failed, sequence " + jPushMessage.getSequence() + ", errorCode " + jPushMessage.getErrorCode());
        }
    }
}
