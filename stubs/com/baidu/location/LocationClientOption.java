// Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient reports (interval, GPS, address).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private boolean openGps;
    private int scanSpan;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Nothing to convert: the position setting is taken to be in the type asked for (the app asks for bd09ll). */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between reports; 0 reports once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** GPS is used when it is open and the mode is not the network-only Battery_Saving. */
    boolean usesGps() {
        return openGps && locationMode != LocationMode.Battery_Saving;
    }

    int getScanSpan() {
        return scanSpan;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
