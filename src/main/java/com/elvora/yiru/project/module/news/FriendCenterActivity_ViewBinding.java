/*
 * Connects FriendCenterActivity's twelve display views and ten clickable rows and buttons. The
 * constructor assigns the image and text fields directly into the activity, then puts one shared
 * debounced listener on every clickable view. That listener passes the clicked view to
 * target.onClickViewed, so the activity tells the views apart by id. Each clickable view is kept
 * in its own field only so that unbind can remove its listener. unbind clears the fields first,
 * then the listeners, and works only once.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class FriendCenterActivity_ViewBinding implements Unbinder {
  private FriendCenterActivity target;

  /**
   * These hold the clickable views between bind and unbind; the fields on target are separate and
   * cover only the display views.
   */
  private View viewLlHead;
  private View viewLlName;
  private View viewLlEmail;
  private View viewLlBirth;
  private View viewLlLabel;
  private View viewLlAddress;
  private View viewLlSex;
  private View viewLlRole;
  private View viewTvHuifu;
  private View viewTvSave;

  public FriendCenterActivity_ViewBinding(FriendCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listener can capture it; clicks reach the activity directly,
   * not through this binding.
   */
  public FriendCenterActivity_ViewBinding(final FriendCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    // tv_huifu is both a bound field and a click source, so it is looked up twice: once typed as
    // TextView and once as a plain View.
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    // One listener instance serves all ten views, and the debouncing drops a rapid repeat, so a
    // double tap on tv_save calls onClickViewed once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewed(clicked);
      }
    };
    // Every findRequiredView here throws if its id is absent, so the layout must contain all ten
    // clickable ids.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClickViewed'");
    viewLlHead = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClickViewed'");
    viewLlName = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickViewed'");
    viewLlEmail = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClickViewed'");
    viewLlBirth = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_label, "method 'onClickViewed'");
    viewLlLabel = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClickViewed'");
    viewLlAddress = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClickViewed'");
    viewLlSex = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_role, "method 'onClickViewed'");
    viewLlRole = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_huifu, "method 'onClickViewed'");
    viewTvHuifu = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickViewed'");
    viewTvSave = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    FriendCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeat unbind throw at the check above.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvNick = null;
    target.tvUserId = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.tvBirth = null;
    target.tvSex = null;
    target.tvLabel = null;
    target.tvRole = null;
    target.tvHuifu = null;

    // Removing each listener drops the reference it holds to the activity through target.
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewLlEmail.setOnClickListener(null);
    viewLlEmail = null;
    viewLlBirth.setOnClickListener(null);
    viewLlBirth = null;
    viewLlLabel.setOnClickListener(null);
    viewLlLabel = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlSex.setOnClickListener(null);
    viewLlSex = null;
    viewLlRole.setOnClickListener(null);
    viewLlRole = null;
    viewTvHuifu.setOnClickListener(null);
    viewTvHuifu = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
