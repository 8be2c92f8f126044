// Stand-in for the JVerification one-tap phone login SDK (cn.jiguang.verifysdk.api.JVerificationInterface).
// One-tap login is not available: checkVerifyEnable answers false and loginAuth reports code 6001 (failed, no token).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    public static final int CODE_LOGIN_FAILED = 6001;

    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_LOGIN_FAILED, "one-tap login not available", null, null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }
}
