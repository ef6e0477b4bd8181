/*
 * Binds qunsousuo_Activity's views: a binding copies the RecyclerView and the loading view found
 * in a source view into the activity's fields, and unbind sets them back to null.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;
import com.elvora.yiru.project.widget.NormalLvLoadingView;

public class qunsousuo_Activity_ViewBinding implements Unbinder {
  private qunsousuo_Activity target;

  public qunsousuo_Activity_ViewBinding(qunsousuo_Activity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public qunsousuo_Activity_ViewBinding(qunsousuo_Activity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.no_loading_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
  }

  @Override
  public void unbind() {
    qunsousuo_Activity target = this.target;
    // Each binding may be unbound once; a second call throws because target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myrecycle = null;
    target.mLoadingLay = null;
  }
}
