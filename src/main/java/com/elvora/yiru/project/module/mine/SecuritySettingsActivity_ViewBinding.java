/*
 * Binds the three text fields of SecuritySettingsActivity and makes two rows clickable. Each row
 * forwards to onClickViewed through a debouncing listener. The one-argument constructor searches
 * the window's decor view, so the content view must be set before binding. unbind clears the
 * fields and detaches the listeners, and it throws if called a second time.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class SecuritySettingsActivity_ViewBinding implements Unbinder {

    private SecuritySettingsActivity target;

    private View view2131362802;
    private View view2131362803;

    public SecuritySettingsActivity_ViewBinding(SecuritySettingsActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public SecuritySettingsActivity_ViewBinding(final SecuritySettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        // Both rows are click sources with no field on the activity; their views are stored only
        // so unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.tv1, "method 'onClickViewed'");
        view2131362802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "method 'onClickViewed'");
        view2131362803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SecuritySettingsActivity target = this.target;
        // The nulled target marks the binding as spent, so a repeated unbind fails here instead of
        // touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserId = null;
        target.tvPhone = null;
        target.tvEmail = null;

        view2131362802.setOnClickListener(null);
        view2131362802 = null;
        view2131362803.setOnClickListener(null);
        view2131362803 = null;
    }
}
