/*
 * Binds GroupFragment's card_view, myrecycle, container, iv_more and et_content fields under the
 * given root view. Clicks on iv_more, constraint_search and iv_switch go through debounced
 * listeners to onClickViewed. Unlike the activity bindings, it has no constructor that falls back
 * to a window, so the root view must be passed in. unbind nulls the fields, detaches every
 * listener and throws if called twice.
 */
package com.elvora.yiru.project.module.group;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class GroupFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the guard against a second call.
   */
  private GroupFragment target;

  /**
   * The click views are kept apart from the fields so unbind can detach their listeners; two of
   * the three have no field on the fragment.
   */
  private View ivMoreView;

  private View constraintSearchView;

  private View ivSwitchView;

  @UiThread
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.myrecycle = Utils.findRequiredViewAsType(source, R.id.myrecycle, "field 'myrecycle'", ExpandableListView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'frameLayout'", FrameLayout.class);
    View view;
    // iv_more is looked up once and used twice: it is cast into the ivMore field, which showMenu
    // anchors to, and it is given the click listener.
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
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.myrecycle = null;
    target.frameLayout = null;
    target.ivMore = null;
    target.etContent = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    constraintSearchView.setOnClickListener(null);
    constraintSearchView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
  }
}
