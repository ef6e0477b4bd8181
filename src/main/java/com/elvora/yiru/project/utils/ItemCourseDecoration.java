/*
 * Adds a fixed 4dp gap to the right of and below every item, and nothing on the left or top, with
 * no special case for the last column or row.
 */
package com.elvora.yiru.project.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the photo grids on map cards: 4dp right and below each item.
 */
public class ItemCourseDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted once, when the decoration is built, through the application's display density. For
     * example, 4dp at density 3 gives 12px.
     */
    private final int space = UiUtil.dip2px(4);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }
}
