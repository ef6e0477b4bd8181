/*
 * A lazily created singleton factory that puts every layout in a DialogView with the
 * device-default light dialog theme without an action bar. The two-argument form centres the
 * dialog.
 */
package com.elvora.yiru.project.widget.dialog;

import android.content.Context;
import android.view.Gravity;

import com.elvora.yiru.project.widget.DialogView;

/**
 * Builds DialogViews from layouts.
 */
public class DialogManager {

    private static DialogManager mInstance;

    private DialogManager() {
    }

    /**
     * The instance holds no state, so sharing it only saves allocations.
     */
    public static DialogManager getInstance() {
        if (mInstance == null) {
            mInstance = new DialogManager();
        }
        return mInstance;
    }

    public DialogView initView(Context context, int layout) {
        return initView(context, layout, Gravity.CENTER);
    }

    public DialogView initView(Context context, int layout, int gravity) {
        // Each call returns a new dialog that has not been shown yet.
        return new DialogView(context, layout, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar, gravity);
    }
}
