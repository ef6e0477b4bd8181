/*
 * Adds configurable trailing gaps to each RecyclerView item. The right offset is horizontal and
 * the bottom offset is vertical, while left and top stay 0.
 */
package com.elvora.yiru.project.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives each item a right offset of horizontal and a bottom offset of vertical pixels.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Raw pixel counts, applied without any density conversion.
     */
    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The same offsets apply to every position, including the last item.
        outRect.set(0, 0, horizontal, vertical);
    }
}
