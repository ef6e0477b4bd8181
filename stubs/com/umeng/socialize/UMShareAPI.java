// Plain stand-in for Umeng's UMShareAPI WeChat login (no real sign-in service): WeChat counts as installed and
// getPlatformInfo reports uid, name and iconurl from the setting "yiru.wechat" ("uid,name,iconurl").
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        // Always true in this stub, unlike Umeng's UMShareAPI, which checks whether the platform's
        // app is installed on the device.
        return true;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        String[] parts = System.getProperty("yiru.wechat", "wx-uid-1,微信用户,").split(",", -1);
        Map<String, String> data = new HashMap<>();
        data.put("uid", parts[0]);
        data.put("name", parts.length > 1 ? parts[1] : "");
        data.put("iconurl", parts.length > 2 ? parts[2] : "");
        main.post(() -> {
            listener.onStart(media);
            listener.onComplete(media, 0, data);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
