package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class BuiltGroupActivity_ViewBinding implements Unbinder {
  private BuiltGroupActivity target;

  private View viewBut1;

  public BuiltGroupActivity_ViewBinding(BuiltGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuiltGroupActivity_ViewBinding(final BuiltGroupActivity target, View source) {
    this.target = target;

    View view;
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_groupname, "field 'etGroupName'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.but1, "method 'onClickViewed'");
    viewBut1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuiltGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.recyclerview = null;

    viewBut1.setOnClickListener(null);
    viewBut1 = null;
  }
}
