package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.SelectServicePicActivity;

/**
 * Picks a photo; the path comes back with RESULT_OK as "photo_path" for request 100.
 */
class PublishAddImageClickListener implements View.OnClickListener {
	final PubilishTopicActivity activity;

	PublishAddImageClickListener(PubilishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SelectServicePicActivity.class);
		activity.startActivityForResult(intent, 100);
	}
}
