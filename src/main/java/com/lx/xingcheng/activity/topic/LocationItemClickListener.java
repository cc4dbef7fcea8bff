package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.tencentmap.mapsdk.search.PoiItem;

/**
 * Returns the tapped place's name with result 120. Position 0 is the pull list's header, so
 * position p shows poiItems.get(p-1).
 */
class LocationItemClickListener implements AdapterView.OnItemClickListener {
	final LocationPoiActivity activity;

	LocationItemClickListener(LocationPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0) {
			PoiItem poi = activity.poiItems.get(position - 1);
			Intent intent = new Intent();
			intent.putExtra("address_name", poi.name);
			activity.setResult(120, intent);
			activity.finish();
		}
	}
}
