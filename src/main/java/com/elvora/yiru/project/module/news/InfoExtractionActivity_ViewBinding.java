/*
 * Attaches InfoExtractionActivity to its layout. Four images, iv1 to iv4, become fields, and five
 * views (constraint1 to constraint4 and tv_sure) send their clicks to onClickViewed. The clickable
 * views are held only here, not in the activity, so unbind can detach their listeners after
 * nulling the image fields. The single-argument constructor binds against the window's decor view,
 * so the content view must already be set.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class InfoExtractionActivity_ViewBinding implements Unbinder {

    private InfoExtractionActivity target;

    /**
     * One field per clickable view. None of them has an activity field, so these are the only
     * references unbind can use.
     */
    private View view7f0a00e0;
    private View view7f0a00e1;
    private View view7f0a00e2;
    private View view7f0a00e3;
    private View view7f0a0578;

    public InfoExtractionActivity_ViewBinding(InfoExtractionActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public InfoExtractionActivity_ViewBinding(final InfoExtractionActivity target, View source) {
        this.target = target;

        View view;
        // The image fields are only found and type-checked; they take no clicks.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        // All five listeners call the same onClickViewed with the tapped view, so the activity
        // must tell them apart by id. Debouncing ignores quick repeated taps.
        view = Utils.findRequiredView(source, R.id.constraint1, "method 'onClickViewed'");
        view7f0a00e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint2, "method 'onClickViewed'");
        view7f0a00e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint3, "method 'onClickViewed'");
        view7f0a00e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint4, "method 'onClickViewed'");
        view7f0a00e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickViewed'");
        view7f0a0578 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    public void unbind() {
        InfoExtractionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;

        // Listeners are removed before the references are dropped, so the old views cannot call
        // onClickViewed on an unbound activity.
        view7f0a00e0.setOnClickListener(null);
        view7f0a00e0 = null;
        view7f0a00e1.setOnClickListener(null);
        view7f0a00e1 = null;
        view7f0a00e2.setOnClickListener(null);
        view7f0a00e2 = null;
        view7f0a00e3.setOnClickListener(null);
        view7f0a00e3 = null;
        view7f0a0578.setOnClickListener(null);
        view7f0a0578 = null;
    }
}
