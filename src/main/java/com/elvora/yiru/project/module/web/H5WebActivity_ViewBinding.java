/*
 * Looks up the activity's container, title bar and title text by id, assigns them to its fields,
 * and routes clicks on the back button to onClickViewed through a debouncing listener. unbind
 * reverses this by clearing the fields, detaching the listener and dropping the target. It can run
 * only once, because a second call throws.
 */
package com.elvora.yiru.project.module.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class H5WebActivity_ViewBinding implements Unbinder {
  private H5WebActivity target;

  private View ivBackView;

  public H5WebActivity_ViewBinding(H5WebActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public H5WebActivity_ViewBinding(final H5WebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time when the id is absent from the layout, naming the
    // field in the message.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
    // Kept so unbind can detach the click listener later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    H5WebActivity target = this.target;
    // A null target means unbind already ran, so repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.rlTitle = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
