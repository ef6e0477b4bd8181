/*
 * Shows short toasts through the application context and converts dp to pixels, reads the screen
 * width and rounds numbers to text, all using the application's display metrics.
 */
package com.elvora.yiru.project.utils;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Toasts and small size helpers.
 */
public class UiUtil {

    public static void showShort(Context context, String msg) {
        // Going through the application context keeps the toast from holding an activity that may
        // close before the toast disappears.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        showShort(Utils.getApp(), msg);
    }

    public static int dip2px(int dp) {
        float density = Utils.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. 3dp at density 2.75 is 8.25,
        // plus 0.5 gives 8.75, which becomes 8.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * One decimal place, half up (4.25 -> "4.3").
     */
    public static String round(double value) {
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
