/*
 * A Dialog that shows the given layout in a window stretched to full screen width, with its height
 * fitted to the content and its position set by gravity.
 */
package com.elvora.yiru.project.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing one layout, full width, placed by the given gravity on a transparent window
 * background.
 */
public class DialogView extends Dialog {

    public DialogView(Context context, int layout, int style, int gravity) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        // A transparent window background lets the layout's own shapes and corners show instead of
        // the theme's dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        // The changed width, height and gravity take effect only once the attributes are set back
        // on the window.
        window.setAttributes(lp);
    }
}
