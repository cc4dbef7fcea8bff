/*
 * Stand-in for the Tencent Location SDK (com.tencent.map.geolocation), not the real SDK: only the
 * members the app calls.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
