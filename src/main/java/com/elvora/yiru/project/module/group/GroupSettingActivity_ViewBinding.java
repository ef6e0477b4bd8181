/*
 * Wires GroupSettingActivity to its layout. The three toggle images, the two edit fields and the
 * group name text are stored in the activity's fields. The three toggle rows and tv_sure each get
 * a debouncing listener that calls onClickViewed, and the clicked view's id picks the action
 * there. unbind clears every field and listener it set and can run only once; a second call
 * throws.
 */
package com.elvora.yiru.project.module.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  private GroupSettingActivity target;

  private View constraint1View;

  private View constraint2View;

  private View constraint3View;

  private View tvSureView;

  /**
   * Uses the window's decor view as the root, so the activity's content must be set before this
   * runs.
   */
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws straight away if the id is missing or the view has another type, and
    // names the field in the message.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    // Bound as a plain TextView; the activity only writes the group name into it.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_groupname, "field 'etGroupName'", TextView.class);
    // The rows have no field in the activity; they are kept here only so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.constraint1, "method 'onClickViewed'");
    constraint1View = view;
    // The debouncing listener lets a fast double tap reach onClickViewed once, so tv_sure does not
    // start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint2, "method 'onClickViewed'");
    constraint2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constraint3, "method 'onClickViewed'");
    constraint3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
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
    GroupSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.etRemark = null;
    target.etNick = null;
    target.etGroupName = null;

    // Clearing each listener drops the views' references to the activity.
    constraint1View.setOnClickListener(null);
    constraint1View = null;
    constraint2View.setOnClickListener(null);
    constraint2View = null;
    constraint3View.setOnClickListener(null);
    constraint3View = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
