/*
 * Looks up the posting screen's views by id and stores them in its fields. Clicks on rel1,
 * btn_fabu and rel4 are routed to TalkFabuActivity.onClick, which tells them apart by id. rel4
 * gets a click listener but no field, since the activity declares none for it. unbind undoes both
 * steps once.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class TalkFabuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null here makes a second unbind throw.
   */
  private TalkFabuActivity target;

  private View rel1View;

  private View btnFabuView;

  private View rel4View;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public TalkFabuActivity_ViewBinding(TalkFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TalkFabuActivity_ViewBinding(final TalkFabuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another class, naming the
    // field in the message.
    target.imgE = Utils.findRequiredViewAsType(source, R.id.img_e, "field 'imgE'", ImageView.class);
    target.editTopic = Utils.findRequiredViewAsType(source, R.id.edit_topic, "field 'editTopic'", EditText.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel1, "field 'rel1' and method 'onClick'");
    target.rel1 = Utils.castView(view, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    rel1View = view;
    // The debouncing listeners work together: after a click, a further click on any debounced view
    // is dropped until a posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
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
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    // Found only to attach the click handler, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.rel4, "method 'onClick'");
    rel4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the target before the fields so a repeated call fails at the check instead of
    // touching views.
    TalkFabuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgE = null;
    target.editTopic = null;
    target.line1 = null;
    target.pos = null;
    target.ivBack = null;
    target.rel1 = null;
    target.line2 = null;
    target.date = null;
    target.tvDate = null;
    target.btnFabu = null;
    target.tvLocation = null;
    target.tvLength = null;

    // Removing the listeners drops the views' references to the activity they capture.
    rel1View.setOnClickListener(null);
    rel1View = null;
    btnFabuView.setOnClickListener(null);
    btnFabuView = null;
    rel4View.setOnClickListener(null);
    rel4View = null;
  }
}
