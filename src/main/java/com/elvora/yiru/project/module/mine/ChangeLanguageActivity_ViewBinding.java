/*
 * Binds the two CheckBox fields of ChangeLanguageActivity and routes clicks on the tv_chinese and
 * tv_english views to its onClickViewed, then undoes all of this in unbind. The clickable views
 * are separate from the checkboxes, and no click listener is set on the checkboxes here.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  private ChangeLanguageActivity target;

  private View tvChineseView;

  private View tvEnglishView;

  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or does not resolve to a CheckBox; the quoted text names the
    // field in that error.
    target.checkChinese = Utils.findRequiredViewAsType(source, R.id.check_chinese, "field 'checkChinese'", CheckBox.class);
    target.checkEnglish = Utils.findRequiredViewAsType(source, R.id.check_english, "field 'checkEnglish'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_chinese, "method 'onClickViewed'");
    tvChineseView = view;
    // The debounced listener passes the tapped view on, and onClickViewed chooses the language
    // from that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_english, "method 'onClickViewed'");
    tvEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer keeps the checkboxes after unbind.
    target.checkChinese = null;
    target.checkEnglish = null;

    // Detaching the listeners ends the views' hold on the activity through the anonymous
    // listeners.
    tvChineseView.setOnClickListener(null);
    tvChineseView = null;
    tvEnglishView.setOnClickListener(null);
    tvEnglishView = null;
  }
}
