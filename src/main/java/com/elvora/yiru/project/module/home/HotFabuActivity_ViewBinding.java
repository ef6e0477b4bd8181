/*
 * Binds the activity's views by ID from a root view (the window's decor view by default) into its
 * package-visible fields, and routes clicks on btn_fabu and rel1 to the activity's onClick through
 * debouncing listeners. unbind clears those fields and listeners and may be called only once.
 */
package com.elvora.yiru.project.module.home;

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

public class HotFabuActivity_ViewBinding implements Unbinder {
  private HotFabuActivity target;

  private View btnFabuView;

  private View relView;

  public HotFabuActivity_ViewBinding(HotFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with the given field description if the view is missing or has the
   * wrong type.
   */
  public HotFabuActivity_ViewBinding(final HotFabuActivity target, View source) {
    this.target = target;

    target.imgE = Utils.findRequiredViewAsType(source, R.id.img_e, "field 'imgE'", ImageView.class);
    target.editTopic = Utils.findRequiredViewAsType(source, R.id.edit_topic, "field 'editTopic'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_fabu, "field 'btnFabu' and method 'onClick'");
    target.btnFabu = Utils.castView(view, R.id.btn_fabu, "field 'btnFabu'", Button.class);
    btnFabuView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers a single
    // publish call.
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
    relView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotFabuActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgE = null;
    target.editTopic = null;
    target.editName = null;
    target.btnFabu = null;
    target.tvLocation = null;
    target.recyclerView = null;
    target.tvLength = null;

    // Listeners are detached so the views stop holding a reference to the activity.
    btnFabuView.setOnClickListener(null);
    btnFabuView = null;
    relView.setOnClickListener(null);
    relView = null;
  }
}
