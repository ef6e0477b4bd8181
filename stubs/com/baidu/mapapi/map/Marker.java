// Stand-in for the Baidu map SDK's Marker: an icon at a point, drawn bottom-centre on the point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final float scaleX;
    private final float scaleY;

    Marker(LatLng position, BitmapDescriptor icon, float scaleX, float scaleY) {
        this.position = position;
        this.icon = icon;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** Draws this marker above the others of its z-index. */
    public void setToTop() {
        if (map != null) {
            map.toTop(this);
        }
    }
}
