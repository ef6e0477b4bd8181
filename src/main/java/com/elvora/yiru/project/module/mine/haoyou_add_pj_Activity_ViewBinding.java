/*
 * Connects haoyou_add_pj_Activity's annotated fields to views in its layout and routes the submit
 * button to clickView. The constructor looks up each view by id and fails if one is missing or of
 * the wrong type, and unbind reverses this.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class haoyou_add_pj_Activity_ViewBinding implements Unbinder {
    private haoyou_add_pj_Activity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View but1View;

    /**
     * Uses the window's decor view as the root for all lookups, so the content view must already
     * be set.
     */
    public haoyou_add_pj_Activity_ViewBinding(haoyou_add_pj_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public haoyou_add_pj_Activity_ViewBinding(final haoyou_add_pj_Activity target, View source) {
        this.target = target;

        View view;
        target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar1, "field 'bar1'", SeekBar.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
        but1View = view;
        // The debouncing listener forwards taps to clickView and drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        haoyou_add_pj_Activity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bar1 = null;
        target.text1 = null;
        target.ed1 = null;
        target.recyclerView = null;

        // Detaching the listener drops the button's reference back to the activity.
        but1View.setOnClickListener(null);
        but1View = null;
    }
}
