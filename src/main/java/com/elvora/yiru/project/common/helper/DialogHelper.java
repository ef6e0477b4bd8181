/*
 * Shows the two modal dialogs used around runtime permission requests, each built on the activity
 * on top of the stack at call time. The rationale dialog answers ShouldRequest with true on OK and
 * false on Cancel; the settings dialog opens this app's system details page on OK and reports
 * Cancel to an optional listener.
 */
package com.elvora.yiru.project.common.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.elvora.yiru.R;

public class DialogHelper {

    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity activity = ActivityUtils.getTopActivity();
        // Not cancelable, so back or an outside tap cannot close it and the request always gets an
        // answer from one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.permission_rationale_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> shouldRequest.again(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> shouldRequest.again(false))
                .setCancelable(false)
                .create()
                .show();
    }

    public static void showOpenAppSettingDialog(final PermissionHelper.OnAppSettingDialoCancelListener cancelListener) {
        Activity activity = ActivityUtils.getTopActivity();
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.permission_denied_forever_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    PermissionUtils.launchAppDetailsSettings();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Callers that requested permissions without a cancel listener pass null, so
                    // Cancel then only closes the dialog.
                    if (cancelListener != null) {
                        cancelListener.onAppSettingCancel();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }


}
