/*
 * Handles messages for the POI screen. Message 1 hides the loading indicator and redraws the list,
 * message 2 only hides it, and any other code is ignored.
 */
package com.lx.xingcheng.activity.topic;

import android.os.Handler;
import android.os.Message;

class LocationPoiHandler  extends Handler {
	LocationPoiActivity activity;
	
	@Override
	public void handleMessage(Message message) {
		if(LocationPoiActivity.activityRef.get() != null){
			activity = LocationPoiActivity.activityRef.get();
		}
		switch (message.what) {
		case 1:
			activity.dismissLoading();
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			activity.dismissLoading();
			break;
		default:
			break;
		}
	}
}
