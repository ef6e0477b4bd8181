/*
 * Connects GroupMemberActivity to its layout: it looks up the list and tv_sure under the given
 * root view, stores them in the activity's fields, and sends taps on tv_sure to onClickViewed
 * through a debouncing listener. unbind reverses this and can run only once.
 */
package com.elvora.yiru.project.module.group;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
  private GroupMemberActivity target;

  private View tvSureView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, throws at once with the field named in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClickViewed'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupMemberActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSure = null;

    // Clearing the listener drops the last reference from the view back to the activity.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
