// Replacement for XXPermissions' OnPermissionCallback: the result of a permission request.
package com.hjq.permissions;

import java.util.List;

/**
 * onDenied is abstract in this stub, so every callback has to implement it. XXPermissions gives it
 * an empty default body.
 */
public interface OnPermissionCallback {

    /** permissions: those granted; all: whether every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: whether one of them is denied for good (no dialog any more). */
    void onDenied(List<String> permissions, boolean never);
}
