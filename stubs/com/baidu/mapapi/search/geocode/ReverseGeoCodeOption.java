// Stand-in for the Baidu search SDK's ReverseGeoCodeOption: a point to describe.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Radius (m) for nearby places; this stand-in describes the point by its district only, so it is not kept. */
    public ReverseGeoCodeOption radius(int radius) {
        return this;
    }
}
