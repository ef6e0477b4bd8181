/*
 * Binds the recycler_view of GroupADListActivity under a root view, which defaults to the
 * activity's decor view, and nulls the field again on unbind.
 */
package com.elvora.yiru.project.module.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class GroupADListActivity_ViewBinding implements Unbinder {
  private GroupADListActivity target;

  @UiThread
  public GroupADListActivity_ViewBinding(GroupADListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupADListActivity_ViewBinding(GroupADListActivity target, View source) {
    this.target = target;

    // The lookup fails with its description if the layout has no RecyclerView with the id
    // recycler_view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupADListActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
