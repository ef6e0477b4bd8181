/*
 * Binds GerentuijianActivity's tab layout and six text views. It routes clicks on text2, text5 and
 * but1 to the activity's clickView. unbind reverses all of it once: it nulls the activity's fields
 * and detaches the three listeners.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.elvora.yiru.R;

public class GerentuijianActivity_ViewBinding implements Unbinder {
  private GerentuijianActivity target;

  /**
   * These three fields exist only so unbind can remove the click listeners. text2 and text5 are
   * also stored on the activity; but1 is not.
   */
  private View text2View;

  private View text5View;

  private View but1View;

  public GerentuijianActivity_ViewBinding(GerentuijianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GerentuijianActivity_ViewBinding(final GerentuijianActivity target, View source) {
    this.target = target;

    View view;
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.mytablayout, "field 'tab_layout'", SegmentTabLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // text2 is both a field and a click target, so it is found once and the same view serves both
    // bindings. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'clickView'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    text2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text5, "field 'text5' and method 'clickView'");
    target.text5 = Utils.castView(view, R.id.text5, "field 'text5'", TextView.class);
    text5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    // but1 has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.but1, "method 'clickView'");
    but1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GerentuijianActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.text6 = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    text2View.setOnClickListener(null);
    text2View = null;
    text5View.setOnClickListener(null);
    text5View = null;
    but1View.setOnClickListener(null);
    but1View = null;
  }
}
