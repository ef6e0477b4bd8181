// Replacement for RongCloud IMKit's IMCenter: init and message sending, over RongIMClient.
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();
    private static Application application;
    private static String appKey;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    public static void init(Application app, String key, boolean enablePush) {
        application = app;
        appKey = key;
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }
}
