// Plain stand-in for JVerification one-key login (no real sign-in service): init, preLogin and loginAuth succeed,
// and loginAuth hands out a VerifyServer token for the phone in the setting "yiru.phone".
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean initSuccess;
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context) {
        initSuccess = true;
    }

    public static void init(Context context, RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) MAIN.post(() -> callback.onResult(8000, "init success"));
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) MAIN.post(() -> listener.onResult(7000, "preLogin success"));
    }

    public static void clearPreLoginCache() {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /**
     * The token is posted at once and no authorization page is shown, unlike JVerification, whose
     * loginAuth opens its one-key login page first; checkVerifyEnable is always true here.
     */
    public static void loginAuth(Context context, VerifyListener listener) {
        String token = VerifyServer.issue(System.getProperty("yiru.phone", "13800000000"));
        if (listener != null) MAIN.post(() -> listener.onResult(6000, token, "CM"));
    }
}
