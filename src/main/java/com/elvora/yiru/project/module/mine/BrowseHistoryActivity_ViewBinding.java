/*
 * Wires eight views of BrowseHistoryActivity, with ids tv1 to tv7 and tv10, to that activity's
 * onClickViewed method, passing the tapped view so the method can tell them apart. Each view is
 * kept in its own field only so that unbind can remove its listener later. Unlike the other
 * binding classes here, it sets no fields on the activity.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class BrowseHistoryActivity_ViewBinding implements Unbinder {
  private BrowseHistoryActivity target;

  /**
   * Held so unbind can detach the listener; the same holds for the other seven view fields.
   */
  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tv6View;

  private View tv7View;

  private View tv10View;

  public BrowseHistoryActivity_ViewBinding(BrowseHistoryActivity target) {
    // Uses the activity's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public BrowseHistoryActivity_ViewBinding(final BrowseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv1, and the quoted text names the target method
    // in that error. Every lookup below works the same way, so the layout must contain all eight
    // ids.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClickViewed'");
    tv1View = view;
    // DebouncingOnClickListener forwards a click to doClick only when no other debounced click has
    // already been handled in the same frame, so a fast double tap reaches onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClickViewed'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'onClickViewed'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClickViewed'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'onClickViewed'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'onClickViewed'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "method 'onClickViewed'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // tv10 follows tv7 directly; a tap on it reaches the same onClickViewed, which has to tell it
    // apart by the view's id.
    view = Utils.findRequiredView(source, R.id.tv10, "method 'onClickViewed'");
    tv10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; target is cleared before the listeners are removed, which marks
    // the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the view's reference to the anonymous listener that holds the
    // activity, and nulling the field then drops the view itself.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv10View.setOnClickListener(null);
    tv10View = null;
  }
}
