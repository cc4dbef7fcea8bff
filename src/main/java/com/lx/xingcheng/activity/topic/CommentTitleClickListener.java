/*
 * Leaves the reply screen for the main screen: a tap starts MainActivity and then finishes
 * TopicCommentActivity, so pressing back does not lead to the reply screen again.
 */
package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.main.MainActivity;

class CommentTitleClickListener implements View.OnClickListener {
	final TopicCommentActivity activity;

	CommentTitleClickListener(TopicCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
