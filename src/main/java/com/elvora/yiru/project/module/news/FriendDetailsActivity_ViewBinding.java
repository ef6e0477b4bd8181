/*
 * Connects FriendDetailsActivity to its layout. It fills nine view fields (the back and head
 * images, the nick, id and count texts, and tv_pingjia and tv_qun) and sends clicks on seven views
 * to the activity's onClickViewed. Each clickable view is kept in its own field so that unbind can
 * detach its listener. The content view must already exist when this is built, since every lookup
 * is required and fails if the id is missing.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class FriendDetailsActivity_ViewBinding implements Unbinder {

    private FriendDetailsActivity target;

    /**
     * Hold the clickable views for unbind. Three of them (tv_dongtai, tv_tuijian and
     * constraint_layout_edit) have no activity field and are kept only here.
     */
    private View view7f0a0208;
    private View view7f0a0214;
    private View view7f0a055f;
    private View view7f0a056a;
    private View view7f0a0536;
    private View view7f0a0581;
    private View view7f0a00ea;

    public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The same view is stored as ivBack and also given a listener. DebouncingOnClickListener
        // ignores quick repeated taps and passes the tapped view on, so onClickViewed must tell
        // the seven sources apart by id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickViewed'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0a0208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClickViewed'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view7f0a0214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        // Display-only texts are looked up and type-checked but get no listener.
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserId'", TextView.class);
        target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
        target.tvFanNum = Utils.findRequiredViewAsType(source, R.id.tv_fan_num, "field 'tvFanNum'", TextView.class);
        target.tvDYNum = Utils.findRequiredViewAsType(source, R.id.tv_dy_num, "field 'tvDYNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pingjia, "field 'tv_pingjia' and method 'onClickViewed'");
        target.tv_pingjia = Utils.castView(view, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
        view7f0a055f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qun, "field 'tv_qun' and method 'onClickViewed'");
        target.tv_qun = Utils.castView(view, R.id.tv_qun, "field 'tv_qun'", TextView.class);
        view7f0a056a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        // From here on, views get a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.tv_dongtai, "method 'onClickViewed'");
        view7f0a0536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuijian, "method 'onClickViewed'");
        view7f0a0581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_layout_edit, "method 'onClickViewed'");
        view7f0a00ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FriendDetailsActivity target = this.target;
        // target is cleared first, so a repeated unbind throws instead of touching fields that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivHead = null;
        target.tvNick = null;
        target.tvUserId = null;
        target.tvConcernNum = null;
        target.tvFanNum = null;
        target.tvDYNum = null;
        target.tv_pingjia = null;
        target.tv_qun = null;

        // Each listener is removed before its view is dropped, so the views stop calling back into
        // the activity after unbind.
        view7f0a0208.setOnClickListener(null);
        view7f0a0208 = null;
        view7f0a0214.setOnClickListener(null);
        view7f0a0214 = null;
        view7f0a055f.setOnClickListener(null);
        view7f0a055f = null;
        view7f0a056a.setOnClickListener(null);
        view7f0a056a = null;
        view7f0a0536.setOnClickListener(null);
        view7f0a0536 = null;
        view7f0a0581.setOnClickListener(null);
        view7f0a0581 = null;
        view7f0a00ea.setOnClickListener(null);
        view7f0a00ea = null;
    }
}
