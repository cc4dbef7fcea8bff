/*
 * Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk.map), not the real SDK: only the
 * members the app calls. A plain View in place of the map renderer: it fetches no tiles and draws
 * a plain background with its overlays on top. Its centre is where the controller last moved it
 * (0,0 before that); it takes the touch gestures, as a map does, but does not pan.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    GeoPoint center = new GeoPoint(0, 0);
    int zoom;
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in has no zoom buttons to show or hide. */
    public void setBuiltInZoomControls(boolean enabled) {
    }

    public MapController getController() {
        return controller;
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
        invalidate();
    }

    public GeoPoint getMapCenter() {
        return new GeoPoint(center.getLatitudeE6(), center.getLongitudeE6());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xE4, 0xD8));
        for (Overlay overlay : overlays) {
            overlay.draw(canvas, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A map takes the whole gesture, so its touch listener also sees the ACTION_UP.
        return true;
    }
}
