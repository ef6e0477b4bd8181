// Stand-in for Android-PickerView's TimePickerView: a plain dialog with a DatePicker (and the custom layout, if any).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final String title, submitText, cancelText;
    private final boolean outSideCancelable, custom;
    private final LinearLayout content;
    private final DatePicker picker;
    private AlertDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, String title, String submitText, String cancelText,
                          boolean outSideCancelable, int layoutRes, CustomListener customListener) {
        this.context = context;
        this.listener = listener;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        this.title = title;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.outSideCancelable = outSideCancelable;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        custom = layoutRes != 0;
        if (custom) {
            View v = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(v);
            if (customListener != null) customListener.customLayout(v);
        }
        picker = new DatePicker(context);
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        picker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH), this.date.get(Calendar.DAY_OF_MONTH));
        content.addView(picker);
    }

    public void show() {
        if (dialog == null) {
            AlertDialog.Builder b = new AlertDialog.Builder(context).setView(content);
            if (!custom) {
                if (title != null && title.length() > 0) b.setTitle(title);
                b.setPositiveButton(submitText, (d, w) -> returnData()).setNegativeButton(cancelText, null);
            }
            dialog = b.create();
            dialog.setCanceledOnTouchOutside(outSideCancelable);
        }
        dialog.show();
    }

    /** Passes the picked day (keeping the time of day of the initial date) to the listener. */
    public void returnData() {
        Calendar c = (Calendar) date.clone();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        // The listener gets the dialog's content layout as its view here, while the library passes
        // the view that was clicked.
        if (listener != null) listener.onTimeSelect(c.getTime(), content);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
