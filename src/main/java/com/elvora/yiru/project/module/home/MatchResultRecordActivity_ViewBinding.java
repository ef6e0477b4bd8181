/*
 * Binds MatchResultRecordActivity's refresh layout and recycler view to the views with matching
 * ids, looking them up under a given root or the window's decor view. unbind nulls both fields,
 * and after that any further unbind throws.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class MatchResultRecordActivity_ViewBinding implements Unbinder {
  private MatchResultRecordActivity target;

  public MatchResultRecordActivity_ViewBinding(MatchResultRecordActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MatchResultRecordActivity_ViewBinding(MatchResultRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails immediately if the id is absent or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MatchResultRecordActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, which is why its callbacks check mRefreshLayout
    // before use.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
