package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class NeedFabuActivity_ViewBinding implements Unbinder {
  private NeedFabuActivity target;

  private View viewBtnFabu;
  private View viewRel1;
  private View viewRel4;

  public NeedFabuActivity_ViewBinding(NeedFabuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeedFabuActivity_ViewBinding(final NeedFabuActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivBack2 = Utils.findRequiredViewAsType(source, R.id.iv_back2, "field 'ivBack2'", ImageView.class);
    target.editTopic = Utils.findRequiredViewAsType(source, R.id.edit_topic, "field 'editTopic'", EditText.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", View.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.imgE = Utils.findRequiredViewAsType(source, R.id.img_e, "field 'imgE'", ImageView.class);
    target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel1, "field 'rel1'", RelativeLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.pos = Utils.findRequiredViewAsType(source, R.id.pos, "field 'pos'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", View.class);
    target.rel3 = Utils.findRequiredViewAsType(source, R.id.rel3, "field 'rel3'", RelativeLayout.class);
    target.imageSwitch = Utils.findRequiredViewAsType(source, R.id.image_switch, "field 'imageSwitch'", Switch.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", View.class);
    target.rel4 = Utils.findRequiredViewAsType(source, R.id.rel4, "field 'rel4'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", ImageView.class);
    target.yidong = Utils.findRequiredViewAsType(source, R.id.yidong, "field 'yidong'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnFabu = Utils.findRequiredViewAsType(source, R.id.btn_fabu, "field 'btnFabu'", Button.class);
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    view = Utils.findRequiredView(source, R.id.btn_fabu, "method 'onClick'");
    viewBtnFabu = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rel1, "method 'onClick'");
    viewRel1 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rel4, "method 'onClick'");
    viewRel4 = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    NeedFabuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivBack2 = null;
    target.editTopic = null;
    target.line1 = null;
    target.tvLength = null;
    target.imgE = null;
    target.rel1 = null;
    target.line2 = null;
    target.pos = null;
    target.tvLocation = null;
    target.line3 = null;
    target.rel3 = null;
    target.imageSwitch = null;
    target.line4 = null;
    target.rel4 = null;
    target.date = null;
    target.yidong = null;
    target.tvDate = null;
    target.btnFabu = null;

    viewBtnFabu.setOnClickListener(null);
    viewBtnFabu = null;
    viewRel1.setOnClickListener(null);
    viewRel1 = null;
    viewRel4.setOnClickListener(null);
    viewRel4 = null;
  }
}
