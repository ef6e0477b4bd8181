/*
 * Finds the activity's refresh layout, list view and loading view by id and assigns them to its
 * fields, then clears those fields on unbind. A lookup that finds no view of the required type
 * fails at bind time.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;
import com.elvora.yiru.project.widget.NormalLvLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class pingjiataren_Activity_ViewBinding implements Unbinder {
  private pingjiataren_Activity target;

  public pingjiataren_Activity_ViewBinding(pingjiataren_Activity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public pingjiataren_Activity_ViewBinding(pingjiataren_Activity target, View source) {
    this.target = target;

    target.mSwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'mSwiperefreshlayout'", SmartRefreshLayout.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
  }

  @Override
  public void unbind() {
    pingjiataren_Activity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwiperefreshlayout = null;
    target.myrecycle = null;
    target.mLoadingLay = null;
  }
}
