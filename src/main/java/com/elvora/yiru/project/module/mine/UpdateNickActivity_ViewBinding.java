/*
 * Binds the edit_nick field of UpdateNickActivity from a root view and clears it on unbind. It has
 * no click bindings, since saving goes through the toolbar callback.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class UpdateNickActivity_ViewBinding implements Unbinder {
  private UpdateNickActivity target;

  public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateNickActivity_ViewBinding(UpdateNickActivity target, View source) {
    this.target = target;

    target.mEtNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'mEtNick'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateNickActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNick = null;
  }
}
