/*
 * Binds EditPersonActivity's profile views and click targets to a layout, and releases them again
 * in unbind. The constructor looks up ten display views and stores them straight into the
 * activity's fields. It then wires nine rows and a save button to the activity's single
 * onClickViewed handler. unbind must be called exactly once, after binding. It clears those fields
 * and detaches every listener, so the views no longer hold the activity.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class EditPersonActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private EditPersonActivity target;

  /**
   * This field and the other View fields below hold a clickable view only so unbind can detach its
   * listener. None of them is handed to the activity.
   */
  private View llNameView;

  private View llNickView;

  private View llSexView;

  private View llBirthView;

  private View llAddressView;

  private View llHeadView;

  private View tvSaveView;

  private View llEmailView;

  private View llRoleView;

  private View llPhoneView;

  public EditPersonActivity_ViewBinding(EditPersonActivity target) {
    // Searches the whole window decor view, so every id bound below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public EditPersonActivity_ViewBinding(final EditPersonActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class. A layout change that drops or retypes one of these views therefore fails at bind
    // time, not later with a null.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    // Every clickable row and the save button go to the same onClickViewed, so the activity has to
    // tell them apart by view id. The quoted text only names this binding in the error raised when
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClickViewed'");
    llNameView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished
    // handling the previous click. A quick double tap on a row therefore runs onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onClickViewed'");
    llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClickViewed'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClickViewed'");
    llBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClickViewed'");
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onClickViewed'");
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    // tv_save is wired like the rows. It has no field on the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickViewed'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickViewed'");
    llEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_role, "method 'onClickViewed'");
    llRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClickViewed'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the check and the clearing happen once. A repeated unbind
    // throws instead of clearing nothing silently.
    EditPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that still touches these fields sees null rather than views
    // from a detached layout.
    target.ivHead = null;
    target.tvName = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvAddress = null;
    target.tvUserId = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvRole = null;

    // Each anonymous listener holds the activity, so the listeners are removed before the
    // references are dropped. Otherwise the views would keep the activity reachable.
    llNameView.setOnClickListener(null);
    llNameView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llEmailView.setOnClickListener(null);
    llEmailView = null;
    llRoleView.setOnClickListener(null);
    llRoleView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
  }
}
