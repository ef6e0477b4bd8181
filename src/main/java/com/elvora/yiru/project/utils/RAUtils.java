/*
 * Debounces taps across the whole app with one shared timestamp. An accepted tap on any view
 * blocks calls from every other view for 500 ms.
 */
package com.elvora.yiru.project.utils;

import android.os.SystemClock;

/**
 * Guard against repeated clicks.
 */
public class RAUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime = 0;

    /**
     * True when called again within INTERVAL ms of the last accepted call.
     */
    public static boolean isNotLegal() {
        long now = SystemClock.elapsedRealtime();
        // Rejected calls do not move the timestamp, so the window always runs from the last
        // accepted call.
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
