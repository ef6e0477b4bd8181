// Stand-in for the Baidu location SDK's LocationClient: a device that reports the position given by the
// setting System.getProperty("yiru.gps", "39.9087,116.3975") ("lat,lng", read at each report) on the main
// thread once on start() and then every scanSpan ms until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private LatLng last;
    private float direction;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            // Any positive span repeats here, even one under 1000 ms, while the Baidu SDK treats
            // spans below 1000 ms as a single fix.
            if (started && option.getScanSpan() > 0) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    /** The context is not needed: the position comes from the setting. */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /** A GPS fix (61, 10 m) when GPS is used, else a network fix (161, 40 m); the address from the nearest known place. */
    private BDLocation locate() {
        String[] parts = System.getProperty("yiru.gps", "39.9087,116.3975").split(",");
        LatLng here = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        if (last != null && Places.distance(last, here) > 0) {
            direction = (float) Places.bearing(last, here);
        }
        last = here;
        boolean gps = option.usesGps();
        Places.Place place = option.isNeedAddress() ? Places.nearest(here) : null;
        return new BDLocation(here.latitude, here.longitude, gps ? 10f : 40f, direction,
                gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                place == null ? null : place.province, place == null ? null : place.city, place == null ? null : place.district);
    }
}
