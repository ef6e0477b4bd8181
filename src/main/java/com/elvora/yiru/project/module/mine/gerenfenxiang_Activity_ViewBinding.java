/*
 * Finds the activity's three annotated views by id, assigns them to its fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one searches any given root. findRequiredViewAsType throws when an id is missing or the view has
 * another type, and names the field in the message.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class gerenfenxiang_Activity_ViewBinding implements Unbinder {
    private gerenfenxiang_Activity target;

    public gerenfenxiang_Activity_ViewBinding(gerenfenxiang_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public gerenfenxiang_Activity_ViewBinding(gerenfenxiang_Activity target, View source) {
        this.target = target;

        target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
        target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
        target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
    }

    @Override
    public void unbind() {
        gerenfenxiang_Activity target = this.target;
        // target is nulled on the first call, so calling unbind a second time throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwiperefreshlayout = null;
        target.myrecycle = null;
        target.mLoadingLay = null;
    }
}
