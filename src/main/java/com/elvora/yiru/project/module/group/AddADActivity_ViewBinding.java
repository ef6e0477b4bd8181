/*
 * Connects AddADActivity to its layout. The constructor looks up ed1, ed2 and but1 under a root
 * view, stores the two fields on the activity and routes but1 clicks to onClickViewed; unbind
 * reverses each step.
 */
package com.elvora.yiru.project.module.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class AddADActivity_ViewBinding implements Unbinder {
  private AddADActivity target;

  private View but1View;

  @UiThread
  public AddADActivity_ViewBinding(AddADActivity target) {
    // Without an explicit root, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddADActivity_ViewBinding(final AddADActivity target, View source) {
    this.target = target;

    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    target.ed2 = Utils.findRequiredViewAsType(source, R.id.ed2, "field 'ed2'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.but1, "method 'onClickViewed'");
    but1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddADActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed1 = null;
    target.ed2 = null;

    but1View.setOnClickListener(null);
    but1View = null;
  }
}
