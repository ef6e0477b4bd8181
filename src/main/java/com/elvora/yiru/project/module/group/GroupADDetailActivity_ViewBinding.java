/*
 * Binds text1, text2 and text3 of GroupADDetailActivity by id under a root view and clears them on
 * unbind; it attaches no click listeners.
 */
package com.elvora.yiru.project.module.group;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class GroupADDetailActivity_ViewBinding implements Unbinder {
  private GroupADDetailActivity target;

  @UiThread
  public GroupADDetailActivity_ViewBinding(GroupADDetailActivity target) {
    // Defaults the root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupADDetailActivity_ViewBinding(GroupADDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with its quoted description if the id is absent or the view is not a
    // TextView.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupADDetailActivity target = this.target;
    // target doubles as the bound flag. null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
  }
}
