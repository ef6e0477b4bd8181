/*
 * Looks up the views of the target activity's layout by resource id and stores each in the
 * matching field of that activity. Clicks on rel1, rel4 and btn_fabu are routed to the activity's
 * single onClick(View) through debouncing listeners. The constructor must run after the layout is
 * inflated. unbind reverses it once: it nulls every field it set and detaches the three listeners
 * it added.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

/**
 * Holds the target and the three clickable views, because unbind needs them after construction to
 * clear the fields and remove the listeners.
 */
public class SupplyFabuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a second call.
   */
  private SupplyFabuActivity target;

  private View rel1View;

  private View rel4View;

  private View btnFabuView;

  /**
   * Searches from the window's decor view, so the activity's content view has to be set already or
   * the required lookups below fail.
   */
  public SupplyFabuActivity_ViewBinding(SupplyFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupplyFabuActivity_ViewBinding(final SupplyFabuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the view tree or the view is not of the
    // given class; the quoted text names the field in that error.
    target.imgE = Utils.findRequiredViewAsType(source, R.id.img_e, "field 'imgE'", ImageView.class);
    target.editTopic = Utils.findRequiredViewAsType(source, R.id.edit_topic, "field 'editTopic'", EditText.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // For a view that is both a field and a click target, the untyped view is found once, cast for
    // the field, and kept in rel1View for the listener.
    view = Utils.findRequiredView(source, R.id.rel1, "field 'rel1' and method 'onClick'");
    target.rel1 = Utils.castView(view, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    rel1View = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops any further click on any
    // debounced view until a posted re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.yidong = Utils.findRequiredViewAsType(source, R.id.yidong, "field 'yidong'", ImageView.class);
    target.imageSwitch = Utils.findRequiredViewAsType(source, R.id.image_switch, "field 'imageSwitch'", Switch.class);
    target.rel3 = Utils.findRequiredViewAsType(source, R.id.rel3, "field 'rel3'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel4, "field 'rel4' and method 'onClick'");
    target.rel4 = Utils.castView(view, R.id.rel4, "field 'rel4'", RelativeLayout.class);
    rel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.btn_fabu, "field 'btnFabu' and method 'onClick'");
    target.btnFabu = Utils.castView(view, R.id.btn_fabu, "field 'btnFabu'", Button.class);
    btnFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tehuiSwitch = Utils.findRequiredViewAsType(source, R.id.tehui_switch, "field 'tehuiSwitch'", Switch.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before any other work, so a second unbind
    // throws instead of touching the views again.
    SupplyFabuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgE = null;
    target.editTopic = null;
    target.line1 = null;
    target.pos = null;
    target.ivBack = null;
    target.rel1 = null;
    target.line2 = null;
    target.yidong = null;
    target.imageSwitch = null;
    target.rel3 = null;
    target.line3 = null;
    target.date = null;
    target.tvDate = null;
    target.ivBack2 = null;
    target.rel4 = null;
    target.line4 = null;
    target.btnFabu = null;
    target.tvLocation = null;
    target.tehuiSwitch = null;
    target.recyclerView = null;
    target.tvLength = null;

    // The anonymous listeners capture the activity, so removing them lets the views stop
    // referencing it once unbound.
    rel1View.setOnClickListener(null);
    rel1View = null;
    rel4View.setOnClickListener(null);
    rel4View = null;
    btnFabuView.setOnClickListener(null);
    btnFabuView = null;
  }
}
