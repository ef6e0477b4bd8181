/*
 * Decides whether an image load may start for a context, unwrapping one ContextWrapper level to
 * find an Activity.
 */
package com.elvora.yiru.project.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks before an image load.
 */
public class ImageLoaderUtils {

    /**
     * False when the context is (or wraps) an Activity that is finishing or destroyed, since
     * Glide refuses loads for those.
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (context instanceof ContextWrapper) {
            // Only one wrapper level is inspected. A wrapper around another wrapper falls through
            // to the non-null check below.
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                return assertValidRequest(base);
            }
        }
        // Application and other non-activity contexts are accepted whenever they are non-null.
        return context != null;
    }
}
