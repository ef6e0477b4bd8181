/*
 * Static helpers with no shared state, each wrapping a JDK or Android facility or the pickerview
 * time picker, so they can be called in any order from any screen.
 */
package com.elvora.yiru.project.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * Hashing, clipboard, share and picker helpers.
 */
public class YRUtils {

    /**
     * Compiled once. It needs a local part, an @, a domain with a literal dot before a final part
     * of two or more letters, and it must match the whole string.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String stringToMD5(String text) {
        try {
            // MD5 is a required algorithm in every Java runtime, so the checked exception is only
            // rethrown unchecked.
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // b & 0xff turns the signed byte into 0 to 255, and %02x pads it to two digits.
                // For example, 10 becomes "0a" and -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void copyContentToClipboard(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip was on the system clipboard with the plain text.
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    /**
     * Shares a link through the system share sheet. thumb and platform are not used by the sheet
     * (callers pass null).
     */
    public static void shareWeb(Activity activity, String thumb, String url, String title, String desc, String platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The title is used as both the subject and the chooser's heading. The text is the url
        // alone, or the description followed by the url on its own line.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(desc) ? url : desc + "\n" + url);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    /**
     * One decimal place, half up.
     */
    public static CharSequence round1(float value) {
        // Going through Float.toString rounds the printed decimal, not the binary value. 2.35f is
        // stored as 2.3499999..., which would round to 2.3, but "2.35" rounds to "2.4".
        return new BigDecimal(Float.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Year-month-day picker with the given title.
     */
    public static void showDatePicker(Activity activity, String title, OnTimeSelectListener listener) {
        // The boolean array shows the year, month and day columns and hides hour, minute and
        // second.
        new TimePickerBuilder(activity, listener)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(title)
                .build()
                .show();
    }
}
