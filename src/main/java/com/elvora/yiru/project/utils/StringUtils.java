/*
 * Builds absolute image URLs from server-relative paths by joining them to the backend base URL
 * with exactly one slash between them.
 */
package com.elvora.yiru.project.utils;

import android.text.TextUtils;

/**
 * String helpers of the app (not Blankj's StringUtils).
 */
public class StringUtils {

    /**
     * Turns a stored image path into a full URL: a path that already starts with http is kept,
     * any other is appended to AppConstants.getBaseUrl().
     */
    public static String contactImage(String path) {
        // Null and empty paths, and any path starting with http (including https), are returned
        // unchanged.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        String base = AppConstants.getBaseUrl();
        // Base "srv/" with "/a.jpg" gives "srv/a.jpg", and base "srv" with "a.jpg" also gives
        // "srv/a.jpg". With an empty base the path is returned as is.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.isEmpty() && !base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }
}
