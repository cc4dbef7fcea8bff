/*
 * The user is fixed when the listener is built, so every tap opens the same person's page;
 * MyHomePageActivity receives that user under the extra key "YUser".
 */
package com.lx.xingcheng.activity.topic;

import android.content.Intent;
import android.view.View;

import com.lx.xingcheng.activity.user.MyHomePageActivity;
import com.lx.xingcheng.entity.YUser;

/**
 * Opens the home page of the topic's author.
 */
class DetailsUserClickListener implements View.OnClickListener {
	final TopicDetailsActivity activity;
	final YUser user;

	DetailsUserClickListener(TopicDetailsActivity activity, YUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyHomePageActivity.class);
		intent.putExtra("YUser", user);
		activity.startActivity(intent);
	}
}
