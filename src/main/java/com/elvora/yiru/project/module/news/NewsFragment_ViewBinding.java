/*
 * Connects NewsFragment to its layout: it looks up each required view by id, casts it to the
 * field's type and stores it in the fragment's fields. It also points the more icon, the search
 * area and the switch icon at onClickViewed through debouncing listeners. unbind reverses all of
 * this and can run only once.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private NewsFragment target;

  /**
   * Kept so unbind can remove the click listeners from these three views.
   */
  private View ivMoreView;
  private View constraintSearchView;
  private View ivSwitchView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", ExpandableListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    // The more icon is both a field and a click target, so it is found as a plain view and then
    // cast, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClickViewed'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The search area is only a click target, so no field is set for it.
    view = Utils.findRequiredView(source, R.id.constraint_search, "method 'onClickViewed'");
    constraintSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onClickViewed'");
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.myrecycle = null;
    target.frameLayout = null;
    target.ivMore = null;
    target.etContent = null;

    // Removing the listeners keeps these views from calling back into the fragment after
    // unbinding.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    constraintSearchView.setOnClickListener(null);
    constraintSearchView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
