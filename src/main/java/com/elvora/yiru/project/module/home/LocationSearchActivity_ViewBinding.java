/*
 * Binds LocationSearchActivity's views the way ButterKnife does: the constructor looks up each
 * required view by id, casts it and stores it in the activity's field, and it routes clicks on the
 * search button to onViewClick through a debouncing listener. unbind clears every field and the
 * click listener, and it may run only once.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvora.yiru.R;

public class LocationSearchActivity_ViewBinding implements Unbinder {
    private LocationSearchActivity target;

    private View sousuoView;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole activity
     * layout.
     */
    public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
        this.target = target;

        target.mymapview = Utils.findRequiredViewAsType(source, R.id.mymapview, "field 'mymapview'", MapView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.jd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'jd'", TextView.class);
        target.wd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'wd'", TextView.class);
        target.sousuo_key = Utils.findRequiredViewAsType(source, R.id.sousuo_key, "field 'sousuo_key'", EditText.class);
        View view;
        // The button is looked up as a plain View first, so the same view can get the click
        // listener and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onViewClick'");
        target.sousuo = Utils.castView(view, R.id.sousuo, "field 'sousuo'", TextView.class);
        sousuoView = view;
        // The debouncing listener drops rapid repeat taps before onViewClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.shengshi = Utils.findRequiredViewAsType(source, R.id.shengshi, "field 'shengshi'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationSearchActivity target = this.target;
        // A second unbind throws instead of running silently, because the target was already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mymapview = null;
        target.address = null;
        target.jd = null;
        target.wd = null;
        target.sousuo_key = null;
        target.sousuo = null;
        target.shengshi = null;

        sousuoView.setOnClickListener(null);
        sousuoView = null;

    }
}
