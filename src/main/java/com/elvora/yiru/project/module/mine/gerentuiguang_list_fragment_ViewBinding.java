/*
 * Binds the fragment's three annotated views from a given root view and clears them on unbind.
 * Only the two-argument constructor exists, so the caller has to supply the inflated fragment
 * view. findRequiredViewAsType throws if an id is missing or the view has another type, naming the
 * field.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class gerentuiguang_list_fragment_ViewBinding implements Unbinder {
    private gerentuiguang_list_fragment target;

    public gerentuiguang_list_fragment_ViewBinding(gerentuiguang_list_fragment target, View source) {
        this.target = target;

        target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
        target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
        target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
    }

    @Override
    public void unbind() {
        gerentuiguang_list_fragment target = this.target;
        // The first unbind nulls target, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwiperefreshlayout = null;
        target.myrecycle = null;
        target.mLoadingLay = null;
    }
}
