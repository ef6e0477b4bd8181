/*
 * Binds FabuRecordActivity's recycler view and swipe refresh layout by id. unbind nulls both
 * fields and releases the target.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class FabuRecordActivity_ViewBinding implements Unbinder {
  private FabuRecordActivity target;

  public FabuRecordActivity_ViewBinding(FabuRecordActivity target) {
    // Looks the views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FabuRecordActivity_ViewBinding(FabuRecordActivity target, View source) {
    this.target = target;

    // A required view missing from the layout makes this lookup throw, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FabuRecordActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
