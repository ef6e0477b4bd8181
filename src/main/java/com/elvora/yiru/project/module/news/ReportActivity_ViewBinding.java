/*
 * Wires ReportActivity's views to its fields and routes clicks on the type label and the submit
 * button to its onClickViewed, and unbind undoes all of it. Construct it only after the layout is
 * set, because each lookup is required and fails if its id is absent.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the type label.
   */
  private View view7f0a0510;

  private View view7f0a0577;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // With no root given, lookups search the activity's whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tvType' and method 'onClickViewed'");
    target.tvType = Utils.castView(view, R.id.tv2, "field 'tvType'", TextView.class);
    view7f0a0510 = view;
    // Debounced, so a quick second tap does not reach onClickViewed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
    view7f0a0577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mEtContent = null;
    target.tvType = null;

    view7f0a0510.setOnClickListener(null);
    view7f0a0510 = null;
    view7f0a0577.setOnClickListener(null);
    view7f0a0577 = null;
  }
}
