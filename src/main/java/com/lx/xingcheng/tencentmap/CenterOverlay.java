/*
 * Map overlay that keeps its own copy of the latest location fix. The activity passes in a point
 * on each successful fix and then invalidates the map.
 */
package com.lx.xingcheng.tencentmap;

import android.graphics.Canvas;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;

class CenterOverlay extends Overlay {
	final SelectDetailsAddressActivity activity;
	GeoPoint center;

	public CenterOverlay(SelectDetailsAddressActivity activity) {
		this.activity = activity;
	}

	/**
	 * The first call copies the point, and later calls overwrite that copy in place, so the
	 * caller's GeoPoint object is never kept.
	 */
	public void setCenter(GeoPoint center) {
		if (this.center == null) {
			this.center = new GeoPoint(center.getLatitudeE6(),
					center.getLongitudeE6());
		} else {
			this.center.setLatitudeE6(center.getLatitudeE6());
			this.center.setLongitudeE6(center.getLongitudeE6());
		}
	}

	@Override
	public void draw(Canvas canvas, MapView mapView) {
		// Drawing is skipped until setCenter has run at least once.
		if (center != null) {
			super.draw(canvas, mapView);
		}
	}
}
