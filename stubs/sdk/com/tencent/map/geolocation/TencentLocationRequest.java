/*
 * Stand-in for the Tencent Location SDK (com.tencent.map.geolocation), not the real SDK: only the
 * members the app calls.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    /** 0 asks for coordinates only; a higher level also asks for the address of the fix. */
    int requestLevel;
    /** Shortest time between two fixes, in milliseconds. */
    long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
