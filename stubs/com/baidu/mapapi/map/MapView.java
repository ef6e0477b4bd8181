// Stand-in for the Baidu map SDK's MapView: a FrameLayout holding a flat map surface (child 0, draws the
// overlays and the "my location" dot, takes pan, pinch, double-tap and marker-tap gestures), a logo
// (child 1) and +/- zoom controls (child 2).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Surface surface;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        // The surface paints a plain colour with the overlays on it and no map tiles, unlike the
        // SDK's MapView, which renders a real map.
        surface = new Surface(context, map);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(context);
        // A text label stands where the SDK shows its own logo image.
        logo.setText("Map");
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        LinearLayout zoomControls = new LinearLayout(context);
        zoomControls.setOrientation(LinearLayout.VERTICAL);
        zoomControls.addView(zoomButton(context, "+", 1));
        zoomControls.addView(zoomButton(context, "-", -1));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private Button zoomButton(Context context, String text, int delta) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> map.zoomBy(delta, BaiduMap.OnMapStatusChangeListener.REASON_GESTURE));
        return button;
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing to resume: the surface draws only when the map changes. */
    public void onResume() {
    }

    /** Nothing to pause: the surface draws only when the map changes. */
    public void onPause() {
    }

    /** Drops pending camera moves, overlays and listeners. */
    public void onDestroy() {
        map.destroy();
    }

    void invalidateMap() {
        surface.invalidate();
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Width in pixels; the screen's width until the view is laid out. */
    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private static final class Surface extends View {
        private final BaiduMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final GestureDetector gestures;
        private final ScaleGestureDetector scale;
        private boolean moving;

        Surface(Context context, BaiduMap map) {
            super(context);
            this.map = map;
            setBackgroundColor(0xFFF2EFE9);
            gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    if (!map.getUiSettings().isScrollGesturesEnabled() || scale.isInProgress()) {
                        return false;
                    }
                    startMoving();
                    map.panBy(dx, dy);
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    Marker marker = markerAt(e.getX(), e.getY());
                    return marker != null && map.performMarkerClick(marker);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (!map.getUiSettings().isDoubleClickZoomEnabled()) {
                        return false;
                    }
                    map.zoomBy(1, BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                    return true;
                }
            });
            scale = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    if (!map.getUiSettings().isZoomGesturesEnabled()) {
                        return false;
                    }
                    startMoving();
                    map.moveTo(null, map.getZoom() + (float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                    return true;
                }
            });
        }

        private void startMoving() {
            if (!moving) {
                moving = true;
                map.startChange(BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            scale.onTouchEvent(event);
            gestures.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && moving) {
                moving = false;
                map.finishChange();
            }
            return true;
        }

        /** Overlays in drawing order: by z-index, then in the order added or raised. */
        private List<Overlay> drawOrder() {
            List<Overlay> list = new ArrayList<>(map.overlays);
            Collections.sort(list, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
            return list;
        }

        /** Where the marker's icon lies: scaled, bottom-centre on its position. */
        private float[] iconBox(Marker marker) {
            Drawable d = marker.getIcon() == null ? null : marker.getIcon().drawable(getContext());
            float size = 32 * getResources().getDisplayMetrics().density;
            float w = (d != null && d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : size) * marker.getScaleX();
            float h = (d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : size) * marker.getScaleY();
            PointF p = map.toScreen(marker.getPosition());
            return new float[]{p.x - w / 2, p.y - h, p.x + w / 2, p.y};
        }

        private Marker markerAt(float x, float y) {
            List<Overlay> order = drawOrder();
            for (int i = order.size() - 1; i >= 0; i--) {
                if (order.get(i) instanceof Marker) {
                    float[] box = iconBox((Marker) order.get(i));
                    if (x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3]) {
                        return (Marker) order.get(i);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Overlay overlay : drawOrder()) {
                if (overlay instanceof Polyline) {
                    drawLine(canvas, (Polyline) overlay);
                } else if (overlay instanceof Marker && ((Marker) overlay).getIcon() != null) {
                    Marker marker = (Marker) overlay;
                    float[] box = iconBox(marker);
                    Drawable d = marker.getIcon().drawable(getContext());
                    d.setBounds((int) box[0], (int) box[1], (int) box[2], (int) box[3]);
                    d.draw(canvas);
                }
            }
            MyLocationData data = map.locationData;
            // Only the accuracy circle and the dot are drawn, and data.direction is ignored,
            // whereas the SDK turns the location icon to face the heading.
            if (map.myLocationEnabled && data != null) {
                PointF p = map.toScreen(new LatLng(data.latitude, data.longitude));
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x301E90FF);
                canvas.drawCircle(p.x, p.y, map.metresToPx(data.accuracy), paint);
                paint.setColor(0xFF1E90FF);
                canvas.drawCircle(p.x, p.y, 6 * getResources().getDisplayMetrics().density, paint);
            }
        }

        private void drawLine(Canvas canvas, Polyline line) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            paint.setPathEffect(line.dotted ? new DashPathEffect(new float[]{line.width * 3f, line.width * 3f}, 0) : null);
            for (int i = 1; i < line.points.size(); i++) {
                PointF a = map.toScreen(line.points.get(i - 1));
                PointF b = map.toScreen(line.points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
    }
}
