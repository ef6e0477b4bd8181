/*
 * Connects XiaoxijiansuoActivity's two date labels and keyword field to its fields. Clicks on both
 * labels and on the but1 button go to onClickViewed, which tells them apart by view id. unbind
 * clears the fields and detaches the three listeners, and can run only once.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class XiaoxijiansuoActivity_ViewBinding implements Unbinder {
  private XiaoxijiansuoActivity target;

  private View view7f0a04d5;

  private View view7f0a04d8;

  private View view7f0a00a4;

  public XiaoxijiansuoActivity_ViewBinding(XiaoxijiansuoActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public XiaoxijiansuoActivity_ViewBinding(final XiaoxijiansuoActivity target, View source) {
    this.target = target;

    View view;
    // The label is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onClickViewed'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    view7f0a04d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onClickViewed'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    view7f0a04d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.ed1 = Utils.findRequiredViewAsType(source, R.id.ed1, "field 'ed1'", EditText.class);
    // but1 has no field, only a click listener, so its view is kept here just for unbind.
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
    XiaoxijiansuoActivity target = this.target;
    // A second call throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.text2 = null;
    target.ed1 = null;

    view7f0a04d5.setOnClickListener(null);
    view7f0a04d5 = null;
    view7f0a04d8.setOnClickListener(null);
    view7f0a04d8 = null;
    view7f0a00a4.setOnClickListener(null);
    view7f0a00a4 = null;
  }
}
