/*
 * Looks up recycler_view in the activity's decor view, or in a given view, checks that it is a
 * RecyclerView and assigns it to ImgExtractionActivity.recyclerView. unbind nulls it again.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class ImgExtractionActivity_ViewBinding implements Unbinder {

    private ImgExtractionActivity target;

    public ImgExtractionActivity_ViewBinding(ImgExtractionActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public ImgExtractionActivity_ViewBinding(ImgExtractionActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImgExtractionActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
