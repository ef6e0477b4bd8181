/*
 * Connects ZhuanfaActivity's recyclerview and btn_ok fields to their layout views by id, looked up
 * in the window's decor view or in a given root view. unbind nulls both fields and the stored
 * target, and a second unbind throws IllegalStateException.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class ZhuanfaActivity_ViewBinding implements Unbinder {
  private ZhuanfaActivity target;

  public ZhuanfaActivity_ViewBinding(ZhuanfaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanfaActivity_ViewBinding(ZhuanfaActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  public void unbind() {
    ZhuanfaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btn_ok = null;
  }
}
