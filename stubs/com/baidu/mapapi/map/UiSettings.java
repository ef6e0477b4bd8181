// Stand-in for the Baidu map SDK's UiSettings: which gestures the MapView's surface accepts.
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean rotate = true;
    private boolean scroll = true;
    private boolean zoom = true;
    private boolean doubleClickZoom = true;

    UiSettings() {
    }

    /**
     * This is only recorded, since the surface has no rotate gesture, unlike the SDK map, where
     * this toggles rotation.
     */
    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }

    public void setDoubleClickZoomEnabled(boolean enabled) {
        doubleClickZoom = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }

    public boolean isScrollGesturesEnabled() {
        return scroll;
    }

    public boolean isZoomGesturesEnabled() {
        return zoom;
    }

    public boolean isDoubleClickZoomEnabled() {
        return doubleClickZoom;
    }
}
