// Plain stand-in for Umeng's UMShareConfig (no real sign-in service): whether getting user info authorizes first.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        // Only stored here and never read, unlike Umeng, where it decides whether getPlatformInfo
        // authorizes first.
        needAuthOnGetUserInfo = need;
    }
}
