/*
 * Fills UpdatePsdActivity's account label and two password fields from a root view. It sends
 * tv_submit clicks to onClickViewed through a debouncing listener. unbind nulls those fields,
 * detaches the submit listener held in view7f0a0577, and may be called only once.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class UpdatePsdActivity_ViewBinding implements Unbinder {
  private UpdatePsdActivity target;

  private View view7f0a0577;

  public UpdatePsdActivity_ViewBinding(UpdatePsdActivity target) {
    // Uses the window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePsdActivity_ViewBinding(final UpdatePsdActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'etPsdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickViewed'");
    view7f0a0577 = view;
    // The debouncing listener drops a click that follows right after another, so a quick double
    // tap sends one submit rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePsdActivity target = this.target;
    // Throws on a second call, because the first call nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.etPsd = null;
    target.etPsdAgain = null;

    view7f0a0577.setOnClickListener(null);
    view7f0a0577 = null;
  }
}
