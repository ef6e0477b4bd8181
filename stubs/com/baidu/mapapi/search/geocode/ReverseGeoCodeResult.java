// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the description of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * There is no nearby-place list here, unlike the SDK's result, which also offers getPoiList.
 */
public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    private final LatLng location;
    private final String address;
    private final String sematicDescription;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(LatLng location, String address, String sematicDescription, AddressComponent addressDetail) {
        this.location = location;
        this.address = address;
        this.sematicDescription = sematicDescription;
        this.addressDetail = addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getSematicDescription() {
        return sematicDescription;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
