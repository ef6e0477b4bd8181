// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon, kept as the drawable resource it was made from.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resourceId;
    private Drawable drawable;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in accessor: the drawable resource this icon was made from. */
    public int getResourceId() {
        return resourceId;
    }

    Drawable drawable(Context context) {
        if (drawable == null) {
            drawable = context.getResources().getDrawable(resourceId, context.getTheme());
        }
        return drawable;
    }
}
