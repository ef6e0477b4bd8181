/*
 * Binds the login screen's views to fields of a LoginActivity and sends clicks on six views to its
 * onClickViewed method. unbind undoes both steps. The constructor looks up each view by resource
 * id under a source view and stores the typed views in the activity's fields. It also keeps its
 * own references to the clickable views so that unbind can detach their listeners. One shared
 * debouncing listener serves all six clickable views, and unbind may run only once, because a
 * second call throws.
 */
package com.elvora.yiru.project.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  /**
   * These references are kept apart from the activity's fields, which unbind nulls first, so the
   * listeners can still be detached afterwards.
   */
  private View viewIvLoginType2;
  private View viewIvLoginType3;
  private View viewIvLoginWechat;
  private View viewTvSure;
  private View viewTvCode;
  private View viewTvProtocol;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the whole activity layout is searched. The
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the given field if the id is missing or the
    // view has another type. A layout lacking any of these ids therefore stops construction here.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtPsd'", EditText.class);
    target.mConstraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraint1, "field 'mConstraintLayout1'", ConstraintLayout.class);
    target.ivLoginType2 = Utils.findRequiredViewAsType(source, R.id.iv_login_type2, "field 'ivLoginType2'", ImageView.class);
    target.ivLoginType3 = Utils.findRequiredViewAsType(source, R.id.iv_login_type3, "field 'ivLoginType3'", ImageView.class);
    target.tvLoginType2 = Utils.findRequiredViewAsType(source, R.id.tv_login_type2, "field 'tvLoginType2'", TextView.class);
    target.tvLoginType3 = Utils.findRequiredViewAsType(source, R.id.tv_login_type3, "field 'tvLoginType3'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // A single listener instance serves every clickable view. DebouncingOnClickListener ignores
    // rapid repeat clicks before calling doClick.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClickViewed gets the clicked view, so it must tell the six sources apart itself, for
        // example by id.
        target.onClickViewed(clicked);
      }
    };
    // iv_login_type2 is looked up a second time, now as a plain View, to attach the listener. Both
    // lookups return the same view.
    view = Utils.findRequiredView(source, R.id.iv_login_type2, "method 'onClickViewed'");
    viewIvLoginType2 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.iv_login_type3, "method 'onClickViewed'");
    viewIvLoginType3 = view;
    view.setOnClickListener(click);
    // iv_login_wechat has no field in the activity, so only this binding holds it.
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onClickViewed'");
    viewIvLoginWechat = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
    viewTvSure = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onClickViewed'");
    viewTvCode = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClickViewed'");
    viewTvProtocol = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws instead of
    // running on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPsd = null;
    target.mConstraintLayout1 = null;
    target.ivLoginType2 = null;
    target.ivLoginType3 = null;
    target.tvLoginType2 = null;
    target.tvLoginType3 = null;
    target.tvCode = null;
    target.tvSure = null;
    target.tvProtocol = null;

    // Detaching drops the anonymous listener, which holds the activity, so the views no longer
    // keep the activity reachable through it.
    viewIvLoginType2.setOnClickListener(null);
    viewIvLoginType2 = null;
    viewIvLoginType3.setOnClickListener(null);
    viewIvLoginType3 = null;
    viewIvLoginWechat.setOnClickListener(null);
    viewIvLoginWechat = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}
