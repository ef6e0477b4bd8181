// Plain stand-in for JVerification's VerifyListener (no real sign-in service): the result of loginAuth.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
