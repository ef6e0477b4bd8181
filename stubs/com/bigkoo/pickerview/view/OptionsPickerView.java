// Stand-in for Android-PickerView's OptionsPickerView: plain list dialogs, one per level, then the listener gets the indices.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    public void setPicker(List<?> options1) { setPicker(options1, null, null); }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) { setPicker(options1, options2, null); }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        if (options1 == null || options1.isEmpty()) return;
        pick(options1, i1 -> {
            List<?> l2 = options2 != null && i1 < options2.size() ? options2.get(i1) : null;
            pick(l2, i2 -> {
                List<?> l3 = options3 != null && i1 < options3.size() && i2 < options3.get(i1).size() ? options3.get(i1).get(i2) : null;
                pick(l3, i3 -> {
                    if (listener != null) listener.onOptionsSelect(i1, i2, i3, null);
                });
            });
        });
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    private interface Next { void on(int index); }

    // An empty or missing level counts as index 0 and goes on to the next one.
    private void pick(List<?> items, Next next) {
        if (items == null || items.isEmpty()) {
            next.on(0);
            return;
        }
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object o = items.get(i);
            names[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        // Each level here is its own list dialog, and a tap picks at once; the library shows all
        // levels as linked wheels in one pop-up, reports only on confirm and passes the clicked
        // view where this stub passes null.
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(names, (d, which) -> next.on(which))
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }
}
