/*
 * Leaves the publish screen for the main screen: it starts MainActivity and then finishes
 * PubilishTopicActivity, so anything typed is dropped and no topic is sent.
 */
package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class PublishTitleClickListener implements View.OnClickListener {
	final PubilishTopicActivity activity;

	PublishTitleClickListener(PubilishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
