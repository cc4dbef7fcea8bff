/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not the real SDK): only the members the
 * app calls. The settings a LocationClient reads when it starts.
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;
    String coorType;
    boolean needAddress;

    /** true: the GPS provider is asked as well as the network provider. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Milliseconds between fixes; below 1000 the client reports one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /**
     * Coordinate system of the reported fixes. The stand-in reports the platform's coordinates
     * unchanged whatever is asked.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** true: each fix carries the city and address the Geocoder finds for it. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
