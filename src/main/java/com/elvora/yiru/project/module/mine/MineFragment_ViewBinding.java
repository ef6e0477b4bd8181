/*
 * Wires a MineFragment to its inflated layout. The constructor looks up seven views under source
 * and assigns them to the fragment's fields. It also attaches debouncing click listeners to three
 * views, and each listener forwards to the fragment's onClickViewed. Those three views are kept in
 * fields so that unbind can detach their listeners later. Each lookup is required and fails if its
 * id is absent, so construction must happen once the layout exists.
 */
package com.elvora.yiru.project.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;
    private View view2131361929;
    private View view2131361960;
    private View view2131362849;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.recyclerview_mine, "field 'rvMenu'", RecyclerView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserId'", TextView.class);
        // The head image is both a bound field and a click source, so one lookup serves both:
        // findRequiredView fetches it, then castView checks its type before it is assigned to the
        // field.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClickViewed'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view2131361960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFansNum'", TextView.class);
        target.tvDyNum = Utils.findRequiredViewAsType(source, R.id.tv_dy_num, "field 'tvDyNum'", TextView.class);
        // This view and the next one are click sources only, with no matching field on the
        // fragment; they are stored just so unbind can reach them.
        view = Utils.findRequiredView(source, R.id.constraint_layout_edit, "method 'onClickViewed'");
        view2131361929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ad, "method 'onClickViewed'");
        view2131362849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickViewed(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMenu = null;
        target.tvUserId = null;
        target.ivHead = null;
        target.tvNick = null;
        target.tvConcernNum = null;
        target.tvFansNum = null;
        target.tvDyNum = null;

        // Clearing the listeners removes the views' references back to the fragment held by the
        // anonymous listener classes.
        view2131361960.setOnClickListener(null);
        view2131361960 = null;
        view2131361929.setOnClickListener(null);
        view2131361929 = null;
        view2131362849.setOnClickListener(null);
        view2131362849 = null;
    }
}
