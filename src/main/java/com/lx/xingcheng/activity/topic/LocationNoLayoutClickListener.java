package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

/**
 * "Don't show the place": returns result 120 with an empty place.
 */
class LocationNoLayoutClickListener implements View.OnClickListener {
	final LocationPoiActivity activity;

	LocationNoLayoutClickListener(LocationPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("address_name", "");
		activity.setResult(120, intent);
		activity.finish();
	}
}
