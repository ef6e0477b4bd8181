// Plain stand-in for JVerification's RequestCallback (no real sign-in service): the result of init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
