// Replacement for XXPermissions' Permission: names of the runtime permissions the app asks for.
package com.hjq.permissions;

import android.Manifest;

/**
 * Only the two location names are defined here, while XXPermissions' Permission has a constant for
 * each runtime permission.
 */
public final class Permission {

    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    private Permission() {
    }
}
