/*
 * Finds the activity's three annotated views by id, assigns them to its fields, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, while the other
 * searches a supplied root. findRequiredViewAsType throws when an id is missing or the view type
 * differs, naming the field in its message.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class gerentuiguang_rulingmingxi_Activity_ViewBinding implements Unbinder {
    private gerentuiguang_rulingmingxi_Activity target;

    public gerentuiguang_rulingmingxi_Activity_ViewBinding(gerentuiguang_rulingmingxi_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public gerentuiguang_rulingmingxi_Activity_ViewBinding(gerentuiguang_rulingmingxi_Activity target, View source) {
        this.target = target;

        target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
        target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
        target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
    }

    @Override
    public void unbind() {
        gerentuiguang_rulingmingxi_Activity target = this.target;
        // Nulling target on the first call makes a second unbind throw, which guards against
        // clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwiperefreshlayout = null;
        target.myrecycle = null;
        target.mLoadingLay = null;
    }
}
