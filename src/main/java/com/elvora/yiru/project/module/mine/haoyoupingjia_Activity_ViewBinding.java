/*
 * Assigns haoyoupingjia_Activity's six annotated view fields from its layout by id and clears them
 * on unbind. The constructor fails if any view is missing or of the wrong type. No click handlers
 * are bound here.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class haoyoupingjia_Activity_ViewBinding implements Unbinder {
    private haoyoupingjia_Activity target;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set.
     */
    public haoyoupingjia_Activity_ViewBinding(haoyoupingjia_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public haoyoupingjia_Activity_ViewBinding(haoyoupingjia_Activity target, View source) {
        this.target = target;

        target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
        target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
        target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.pingfen = Utils.findRequiredViewAsType(source, R.id.pingfen, "field 'pingfen'", MaterialRatingBar.class);
    }

    @Override
    public void unbind() {
        haoyoupingjia_Activity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mSwiperefreshlayout = null;
        target.myrecycle = null;
        target.mLoadingLay = null;
        target.text1 = null;
        target.text2 = null;
        target.pingfen = null;
    }
}
