/*
 * Reports whether the device can currently provide a location at all, treating either satellite or
 * network positioning as enough.
 */
package com.elvora.yiru.project.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch check.
 */
public class GpsUtil {

    /**
     * True when the GPS or the network location provider is on.
     */
    public static boolean isOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without a location service the answer is false rather than an exception.
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
