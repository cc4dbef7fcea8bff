/*
 * Stand-in for the Tencent Location SDK (com.tencent.map.geolocation), not the real SDK: only the
 * members the app calls. A fix here is one Android LocationManager fix, made by
 * TencentLocationManager.
 */
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** Error code of a good fix, as passed to TencentLocationListener.onLocationChanged. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    /** The administrative area (province, city, district) of the fix, or "" when none is known. */
    String getAddress();

    /** The street of the fix, or "" when none is known. */
    String getStreet();
}
