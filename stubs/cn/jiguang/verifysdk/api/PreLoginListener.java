// Plain stand-in for JVerification's PreLoginListener (no real sign-in service): the result of preLogin.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
