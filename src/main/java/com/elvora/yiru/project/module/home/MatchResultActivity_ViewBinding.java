/*
 * Binds MatchResultActivity's views the way ButterKnife does: the constructor finds each required
 * view by id and stores it in the activity's field. The list-icon click goes to onClickViewed
 * through a debouncing listener, and the view with id fl is bound to listLayout as a LinearLayout.
 * unbind nulls every field and the click listener, and it throws if run twice.
 */
package com.elvora.yiru.project.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.elvora.yiru.R;

public class MatchResultActivity_ViewBinding implements Unbinder {
    private MatchResultActivity target;

    private View imgListView;

    /**
     * Looks up views from the decor view, which is the whole activity window.
     */
    public MatchResultActivity_ViewBinding(MatchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MatchResultActivity_ViewBinding(final MatchResultActivity target, View source) {
        this.target = target;

        View view;
        // The view is kept as a plain View before the cast so its click listener can be removed in
        // unbind.
        view = Utils.findRequiredView(source, R.id.img_list, "field 'imgList' and method 'onClickViewed'");
        target.imgList = Utils.castView(view, R.id.img_list, "field 'imgList'", ImageView.class);
        imgListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        target.baiduView = Utils.findRequiredViewAsType(source, R.id.baiduView, "field 'baiduView'", MapView.class);
        target.listLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'listLayout'", LinearLayout.class);
        target.recycler_view_src = Utils.findRequiredViewAsType(source, R.id.recycler_view_src, "field 'recycler_view_src'", RecyclerView.class);
        target.recycler_view_list = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'recycler_view_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MatchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgList = null;
        target.baiduView = null;
        target.listLayout = null;
        target.recycler_view_src = null;
        target.recycler_view_list = null;

        // Removing the listener stops taps that arrive after unbind from reaching the released
        // activity.
        imgListView.setOnClickListener(null);
        imgListView = null;

    }
}
