package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.login.Navigator;

/**
 * Opens the reply screen for this topic; a sent reply comes back as request and result 769.
 */
class DetailsCommentClickListener implements View.OnClickListener {
	final TopicDetailsActivity activity;

	DetailsCommentClickListener(TopicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.app.isLoggedIn()) {
			Intent intent = new Intent(activity, TopicCommentActivity.class);
			intent.putExtra("id", activity.topic.getId().intValue());
			intent.putExtra("commentType", 0);
			activity.startActivityForResult(intent, 769);
		} else {
			Navigator.openLoginActivity(activity);
		}
	}
}
