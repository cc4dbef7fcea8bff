package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

/**
 * Picks the current place; it comes back as result 120 with "address_name" for request 110.
 */
class PublishLocationClickListener implements View.OnClickListener {
	final PubilishTopicActivity activity;

	PublishLocationClickListener(PubilishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LocationPoiActivity.class);
		activity.startActivityForResult(intent, 110);
	}
}
