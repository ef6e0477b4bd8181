// Stand-in for the Baidu search SDK's GeoCoder: turns an address into a point and a point into an address,
// using the small gazetteer in com.baidu.mapapi.model.Places; answers on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.Places;

public class GeoCoder {
    private static final String[] COMPASS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The centre of the city (or else province) named in the address, or in the city; not found otherwise. */
    public boolean geocode(GeoCodeOption option) {
        Places.Place place = Places.find(option.address);
        if (place == null) {
            place = Places.find(option.city);
        }
        GeoCodeResult result = new GeoCodeResult(place == null ? null : place.centre);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        // This is always true here, while the SDK's geocode returns false when the request cannot
        // be sent.
        return true;
    }

    /** The nearest known district as the address, and the point's distance and direction from its centre. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        Places.Place place = Places.nearest(point);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = place.province;
        detail.city = place.city;
        detail.district = place.district;
        String direction = COMPASS[(int) Math.round(Places.bearing(place.centre, point) / 45) % 8];
        String description = place.district + "中心" + direction + "约" + Math.round(Places.distance(place.centre, point)) + "米";
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(point, place.address(), description, detail);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** Later answers are dropped. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
