/*
 * Closes the place picker without calling setResult, so the caller gets RESULT_CANCELED with no
 * data rather than result 120.
 */
package com.lx.xingcheng.activity.topic;

import android.view.View;

class LocationReturnClickListener implements View.OnClickListener {
	final LocationPoiActivity activity;

	LocationReturnClickListener(LocationPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
