/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not the real SDK): only the members the
 * app calls. Receives the fixes a LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
