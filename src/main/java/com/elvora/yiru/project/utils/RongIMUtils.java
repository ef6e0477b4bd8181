/*
 * Stores the IM token in blankj's default SharedPreferences and forwards a token to
 * RongIM.connect. getRCToken returns an empty string when none was saved.
 */
package com.elvora.yiru.project.utils;

import com.blankj.utilcode.util.SPStaticUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Keeps the IM token and connects with it.
 */
public class RongIMUtils {

    private static final String RC_TOKEN = "RC_TOKEN";

    public static void setRCToken(String token) {
        SPStaticUtils.put(RC_TOKEN, token);
    }

    public static String getRCToken() {
        return SPStaticUtils.getString(RC_TOKEN, "");
    }

    /**
     * The token is used exactly as passed; it is not read from preferences here.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIM.connect(token, callback);
    }
}
