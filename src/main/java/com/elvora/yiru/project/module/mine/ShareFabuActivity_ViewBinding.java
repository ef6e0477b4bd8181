/*
 * Binds the views of a ShareFabuActivity layout into the activity's fields and routes clicks on
 * btn_fabu and rel1 to its onClick. The constructor looks up every required view from a root view.
 * unbind later nulls those fields and removes both listeners, so it must run after construction
 * and only once.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class ShareFabuActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ShareFabuActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view7f0a0098;

  /**
   * rel1 has no field on the activity, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View view7f0a043d;

  public ShareFabuActivity_ViewBinding(ShareFabuActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareFabuActivity_ViewBinding(final ShareFabuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the quoted field if the id is absent or the view
    // has another type. A layout mismatch therefore fails at bind time rather than later as a
    // null.
    target.imgE = Utils.findRequiredViewAsType(source, R.id.img_e, "field 'imgE'", ImageView.class);
    target.editTopic = Utils.findRequiredViewAsType(source, R.id.edit_topic, "field 'editTopic'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fabu, "field 'btnFabu' and method 'onClick'");
    target.btnFabu = Utils.castView(view, R.id.btn_fabu, "field 'btnFabu'", Button.class);
    view7f0a0098 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel1, "method 'onClick'");
    view7f0a043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFabuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call throw above.
    this.target = null;

    target.imgE = null;
    target.editTopic = null;
    target.editName = null;
    target.btnFabu = null;
    target.tvLocation = null;
    target.recyclerView = null;
    target.tvLength = null;

    view7f0a0098.setOnClickListener(null);
    view7f0a0098 = null;
    view7f0a043d.setOnClickListener(null);
    view7f0a043d = null;
  }
}
