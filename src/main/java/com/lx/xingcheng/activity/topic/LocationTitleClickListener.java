/*
 * Leaves the place picker for the main screen: it starts MainActivity and then finishes
 * LocationPoiActivity, returning no place to the screen that opened the picker.
 */
package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class LocationTitleClickListener implements View.OnClickListener {
	final LocationPoiActivity activity;

	LocationTitleClickListener(LocationPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
