/*
 * Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.map), not the real SDK: only the
 * members the app calls. Moves the camera of its MapView.
 */
package com.tencent.tencentmap.mapsdk.map;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.zoom = zoom;
        mapView.invalidate();
    }

    /** Centres the map on the point (at once: the stand-in does not animate). */
    public void animateTo(GeoPoint point) {
        mapView.center = new GeoPoint(point.getLatitudeE6(), point.getLongitudeE6());
        mapView.invalidate();
    }
}
