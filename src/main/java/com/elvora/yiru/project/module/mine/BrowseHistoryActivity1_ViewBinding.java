/*
 * Connects the expandableList field of BrowseHistoryActivity1 to the ExpandableListView with id
 * myrecycle, and clears that field again on unbind.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class BrowseHistoryActivity1_ViewBinding implements Unbinder {
  private BrowseHistoryActivity1 target;

  public BrowseHistoryActivity1_ViewBinding(BrowseHistoryActivity1 target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BrowseHistoryActivity1_ViewBinding(BrowseHistoryActivity1 target, View source) {
    this.target = target;

    // Throws if no view with that id exists or if it is not an ExpandableListView; the quoted text
    // names the field in that error.
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'expandableList'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    BrowseHistoryActivity1 target = this.target;
    // A second unbind fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableList = null;
  }
}
