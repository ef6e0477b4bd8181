/*
 * Holds a mutable latitude/longitude pair. It is Serializable, so it can travel wherever a
 * Serializable is accepted, including inside a Serializable ListBean.
 */
package com.elvora.yiru.project.model.data;

import java.io.Serializable;

/**
 * A latitude/longitude pair, sent to the backend as {"lat","lon"} and stored by GPSBeanConverter.
 */
public class GPSBean implements Serializable {

    double lat;
    double lon;

    /**
     * Leaves lat and lon at 0.0, which is a valid coordinate, so an unset point cannot be told
     * from a real one.
     */
    public GPSBean() {
    }

    public GPSBean(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
