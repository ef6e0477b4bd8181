/*
 * Binds HotDetailActivity's annotated fields to views in its layout and routes btn_connect clicks
 * to onClickViewed. Each lookup throws at bind time if an id is missing or the view has the wrong
 * type, and unbind clears the fields and the listener exactly once.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class HotDetailActivity_ViewBinding implements Unbinder {
  private HotDetailActivity target;

  private View mBtnConnectView;

  /**
   * The one-argument form searches the whole window through its decor view, so it can find views
   * only after the activity's content view has been set.
   */
  public HotDetailActivity_ViewBinding(HotDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public HotDetailActivity_ViewBinding(HotDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // pos is bound as a plain View because the activity uses it only as the popup's anchor.
    target.pos = Utils.findRequiredView(source, R.id.pos, "field 'pos'");
    View view;
    // btn_connect gets no field; the stored reference exists only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onClickViewed'");
    mBtnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotDetailActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvSearch = null;
    target.tvHeat = null;
    target.img_head = null;
    target.tv_nick = null;
    target.tv_content = null;
    target.recyclerview = null;
    target.pos = null;

    mBtnConnectView.setOnClickListener(null);
    mBtnConnectView = null;
  }
}
