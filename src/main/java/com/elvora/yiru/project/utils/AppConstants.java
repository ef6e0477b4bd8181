/*
 * Holds the intent key shared between screens and works out the backend base URL, letting a system
 * property override the bundled string resource.
 */
package com.elvora.yiru.project.utils;

import com.blankj.utilcode.util.Utils;
import com.elvora.yiru.R;

/**
 * App-wide keys and the server base URL.
 */
public class AppConstants {

    /** Intent extra holding the LocationPoi picked in LocationSearchActivity. */
    public static final String INTENT_CHECKED_LOCATION = "intent_checked_location";

    /**
     * Base URL of the backend: the "yiru.server" setting, else R.string.server_url. PPHttp and
     * image paths both use it.
     */
    public static String getBaseUrl() {
        // The property is read on every call, so setting it at runtime, as the tests do, takes
        // effect on the next request.
        return System.getProperty("yiru.server", Utils.getApp().getString(R.string.server_url));
    }
}
