package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class PipeiResultActivity_ViewBinding implements Unbinder {
  private PipeiResultActivity target;

  public PipeiResultActivity_ViewBinding(PipeiResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PipeiResultActivity_ViewBinding(PipeiResultActivity target, View source) {
    this.target = target;

    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PipeiResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopic = null;
    target.mRecyclerView = null;
  }
}
