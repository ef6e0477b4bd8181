/*
 * Holds a picked place. The name, address and coordinates are set at construction, and province,
 * city and area are set later. Coordinates are kept as the given strings and parsed on every read.
 */
package com.elvora.yiru.project.model.data;

import java.io.Serializable;

/**
 * A picked place. Latitude and longitude are kept as the decimal strings they were built from and
 * read back as doubles.
 */
public class LocationPoi implements Serializable {

    String poiName;
    String poiAddress;
    String poiLatitude;
    String poiLongitude;
    String poiProvince;
    String poiCity;
    String poiArea;

    /**
     * Province, city and area stay null until their setters run.
     */
    public LocationPoi(String poiName, String poiAddress, String poiLatitude, String poiLongitude) {
        this.poiName = poiName;
        this.poiAddress = poiAddress;
        this.poiLatitude = poiLatitude;
        this.poiLongitude = poiLongitude;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public double getPoiLatitude() {
        // The string is parsed on every call, so "12.5" gives 12.5. A null value throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        return Double.parseDouble(poiLatitude);
    }

    public double getPoiLongitude() {
        return Double.parseDouble(poiLongitude);
    }

    public void setPoiProvince(String poiProvince) {
        this.poiProvince = poiProvince;
    }

    public void setPoiCity(String poiCity) {
        this.poiCity = poiCity;
    }

    public void setPoiArea(String poiArea) {
        this.poiArea = poiArea;
    }
}
