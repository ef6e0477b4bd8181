/*
 * Fills FriendCircleActivity's refresh_layout and recycler_view fields from a view tree, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as that tree,
 * and each lookup checks both that the id is present and the view's type.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class FriendCircleActivity_ViewBinding implements Unbinder {

    private FriendCircleActivity target;

    public FriendCircleActivity_ViewBinding(FriendCircleActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public FriendCircleActivity_ViewBinding(FriendCircleActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FriendCircleActivity target = this.target;
        // Because target is dropped first, unbind works only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
