/*
 * Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.map), not the real SDK: only the
 * members the app calls. A layer drawn over the map; subclasses draw in draw().
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;

public class Overlay {

    /** Called by MapView each time it draws. The base layer draws nothing. */
    public void draw(Canvas canvas, MapView mapView) {
    }
}
