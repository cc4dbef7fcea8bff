/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not the real SDK): only the members the
 * app calls. One fix: the coordinates Android's LocationManager gave, and, when the client asked
 * for an address, the city and address line Android's Geocoder found for them (null otherwise).
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
