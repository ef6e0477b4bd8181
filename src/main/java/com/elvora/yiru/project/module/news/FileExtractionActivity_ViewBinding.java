/*
 * Binds FileExtractionActivity's only view, the recycler_view RecyclerView, and releases it in
 * unbind; no listeners are attached.
 */
package com.elvora.yiru.project.module.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvora.yiru.R;

public class FileExtractionActivity_ViewBinding implements Unbinder {

    private FileExtractionActivity target;

    public FileExtractionActivity_ViewBinding(FileExtractionActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public FileExtractionActivity_ViewBinding(FileExtractionActivity target, View source) {
        this.target = target;

        // This is a required lookup: the layout must contain recycler_view as a RecyclerView or
        // binding fails at once.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FileExtractionActivity target = this.target;
        // Stops a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
