/*
 * Binds VideoExtractionActivity's recyclerView field to the view with id recycler_view and clears
 * it again on unbind, which may run only once.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class VideoExtractionActivity_ViewBinding implements Unbinder {
  private VideoExtractionActivity target;

  public VideoExtractionActivity_ViewBinding(VideoExtractionActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoExtractionActivity_ViewBinding(VideoExtractionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoExtractionActivity target = this.target;
    // A second unbind throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
