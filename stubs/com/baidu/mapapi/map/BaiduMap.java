// Stand-in for the Baidu map SDK's BaiduMap: the state behind a MapView (camera, visible bounds, overlays,
// "my location" dot, gesture settings, listeners) and the flat projection the MapView draws with.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Overlay> overlays = new ArrayList<>();
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    boolean myLocationEnabled;
    MyLocationData locationData;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    // ---- camera ----

    /** The camera and the rectangle the view shows: the view's size in dp at 256 dp per 360 degrees at zoom 0. */
    public MapStatus getMapStatus() {
        double halfLng = view.mapWidth() / 2.0 * lngPerPx();
        double halfLat = view.mapHeight() / 2.0 * latPerPx();
        LatLng ne = new LatLng(target.latitude + halfLat, target.longitude + halfLng);
        LatLng sw = new LatLng(target.latitude - halfLat, target.longitude - halfLng);
        return new MapStatus(target, zoom, new LatLngBounds(ne, sw));
    }

    /** Moves the camera now. */
    public void setMapStatus(MapStatusUpdate update) {
        change(update.status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Moves the camera on the next pass of the main looper, as an animation would end. */
    public void animateMapStatus(MapStatusUpdate update) {
        handler.post(() -> change(update.status, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION));
    }

    private void change(MapStatus status, int reason) {
        startChange(reason);
        moveTo(status.target, status.zoom);
        finishChange();
    }

    void startChange(int reason) {
        if (statusListener != null) {
            MapStatus status = getMapStatus();
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
    }

    /** Sets the camera; a null target or NaN zoom keeps the current value. */
    void moveTo(LatLng newTarget, float newZoom) {
        if (newTarget != null) {
            target = new LatLng(Math.max(-85, Math.min(85, newTarget.latitude)), newTarget.longitude);
        }
        if (!Float.isNaN(newZoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        }
        view.invalidateMap();
        if (statusListener != null) {
            statusListener.onMapStatusChange(getMapStatus());
        }
    }

    void finishChange() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    /** Shifts the camera so that the content moves by (-dx, -dy) pixels. */
    void panBy(float dx, float dy) {
        moveTo(new LatLng(target.latitude - dy * latPerPx(), target.longitude + dx * lngPerPx()), Float.NaN);
    }

    void zoomBy(float delta, int reason) {
        change(new MapStatus(null, zoom + delta, null), reason);
    }

    float getZoom() {
        return zoom;
    }

    // ---- projection (pixels of the view) ----

    private double lngPerPx() {
        return 360.0 / (256 * Math.pow(2, zoom)) / view.density();
    }

    private double latPerPx() {
        // The scale is fixed at the camera's latitude for the whole view, unlike the Mercator
        // projection of the Baidu map SDK, where it changes with latitude across the view, so
        // positions and bounds far from the centre differ from the real map.
        return lngPerPx() * Math.cos(Math.toRadians(target.latitude));
    }

    PointF toScreen(LatLng p) {
        return new PointF((float) (view.mapWidth() / 2.0 + (p.longitude - target.longitude) / lngPerPx()),
                (float) (view.mapHeight() / 2.0 - (p.latitude - target.latitude) / latPerPx()));
    }

    float metresToPx(double metres) {
        return (float) (metres / 111320.0 / latPerPx());
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidateMap();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            added.add(addOverlay(o));
        }
        return added;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        view.invalidateMap();
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        view.invalidateMap();
    }

    void toTop(Marker marker) {
        overlays.remove(marker);
        overlays.add(marker);
        view.invalidateMap();
    }

    /** Test hook of this stand-in: the markers on the map, in the order they were added or raised. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Test hook of this stand-in: a tap on the marker, as the MapView's surface reports it. */
    public boolean performMarkerClick(Marker marker) {
        return markerListener != null && markerListener.onMarkerClick(marker);
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidateMap();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        view.invalidateMap();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    /** Nothing to store: this map's location layer reports no taps, and marker taps never reach it. */
    public void setLayerClickable(MapLayer layer, boolean clickable) {
    }

    // ---- settings and listeners ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
        clear();
        statusListener = null;
        markerListener = null;
    }
}
