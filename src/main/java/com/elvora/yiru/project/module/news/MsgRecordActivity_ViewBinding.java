/*
 * Finds recycler_view in MsgRecordActivity's window or in a given view, checks that it is a
 * RecyclerView and stores it in recyclerView. unbind clears the field once.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class MsgRecordActivity_ViewBinding implements Unbinder {

    private MsgRecordActivity target;

    public MsgRecordActivity_ViewBinding(MsgRecordActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public MsgRecordActivity_ViewBinding(MsgRecordActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MsgRecordActivity target = this.target;
        // Clearing target before the field means a repeated unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
