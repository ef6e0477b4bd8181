/*
 * Connects SysSettingActivity to its layout. It fills the tvCache and mSwitch fields, and the five
 * ids tv1 to tv4 and but1 all forward clicks to the single onClickViewed handler, which switches
 * on the view id. Each clickable view is held in its own field only so unbind can detach its
 * listener. unbind also nulls the activity fields and must be called at most once.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class SysSettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private SysSettingActivity target;

  private View view7f0a050e;

  private View view7f0a0510;

  private View view7f0a0511;

  private View view7f0a0512;

  private View view7f0a00a4;

  public SysSettingActivity_ViewBinding(SysSettingActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  public SysSettingActivity_ViewBinding(final SysSettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description if the id is missing or the view type
    // differs, so the activity never receives a null here.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_effect, "field 'mSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClickViewed'");
    view7f0a050e = view;
    // Debounced: a click arriving right after a previous one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClickViewed'");
    view7f0a0510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClickViewed'");
    view7f0a0511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClickViewed'");
    view7f0a0512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but1, "method 'onClickViewed'");
    view7f0a00a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SysSettingActivity target = this.target;
    // A second unbind throws here instead of failing on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.mSwitch = null;

    // Removing each listener drops the anonymous class that captures target, so the views stop
    // referencing the activity.
    view7f0a050e.setOnClickListener(null);
    view7f0a050e = null;
    view7f0a0510.setOnClickListener(null);
    view7f0a0510 = null;
    view7f0a0511.setOnClickListener(null);
    view7f0a0511 = null;
    view7f0a0512.setOnClickListener(null);
    view7f0a0512 = null;
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
