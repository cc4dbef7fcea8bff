/*
 * Leaves the report screen for the main screen: it starts MainActivity and then finishes
 * TopicComplaintsActivity, so any chosen reason is dropped without a commit.
 */
package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class TitleClickListener implements View.OnClickListener {
	final TopicComplaintsActivity activity;

	TitleClickListener(TopicComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
