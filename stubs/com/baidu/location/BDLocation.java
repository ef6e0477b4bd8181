// Stand-in for the Baidu location SDK's BDLocation: one fix reported by a LocationClient.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final int locType;
    private final String province;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, float radius, float direction, int locType,
               String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Height is not part of the position setting, so it is always 0 (sea level). */
    public double getAltitude() {
        return 0;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Heading in degrees clockwise from north, from the previous fix to this one. */
    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    /** Null unless the option asked for an address. */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
