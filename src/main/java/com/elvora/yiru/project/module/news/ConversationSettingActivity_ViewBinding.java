/*
 * Binds ConversationSettingActivity's views: the constructor looks up the remark EditText and
 * attaches debounced click listeners to tv_info and tv_sure, both forwarding to
 * target.onClickViewed, and unbind reverses this. The two View fields keep the clicked views so
 * unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class ConversationSettingActivity_ViewBinding implements Unbinder {
  private ConversationSettingActivity target;

  private View viewTvSure;

  private View viewTvInfo;

  public ConversationSettingActivity_ViewBinding(ConversationSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ConversationSettingActivity_ViewBinding(final ConversationSettingActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onClickViewed'");
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConversationSettingActivity target = this.target;
    // A second unbind throws here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;

    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
  }
}
