/*
 * Caches one list row's three TextViews so PoiAdapter can reuse a recycled row without looking
 * them up again.
 */
package com.lx.xingcheng.tencentmap;

import android.widget.TextView;

class ViewHolder {
	final PoiAdapter adapter;
	TextView titleView;
	TextView addressView;
	TextView distanceView;

	ViewHolder(PoiAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
